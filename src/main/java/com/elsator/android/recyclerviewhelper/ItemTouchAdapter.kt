package com.elsator.android.recyclerviewhelper

/**
 * An adapter whose rows AdapterItemTouchCallback may drag to reorder or swipe away.
 */
interface ItemTouchAdapter
