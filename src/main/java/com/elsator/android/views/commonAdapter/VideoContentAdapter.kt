package com.elsator.android.views.commonAdapter

/** The series page's own-videos list adapter, ContentListAdapter, under the name its helpers use. */
typealias VideoContentAdapter = ContentListAdapter
