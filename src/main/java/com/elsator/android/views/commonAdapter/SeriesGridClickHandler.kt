package com.elsator.android.views.commonAdapter

/** What SeriesGridAdapter is handed: the grid's tile listener. */
typealias SeriesGridClickHandler = SeriesGridAdapter.SeriesGridListener
