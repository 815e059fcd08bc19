package com.elsator.android.views.commonAdapter

/** The grid of creators (users) under the name the shared click listener knows it by. */
typealias UserGridAdapter = CreatorAdapter
