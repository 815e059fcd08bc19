package com.elsator.android.recyclerviewhelper

/**
 * An adapter whose rows AdapterItemTouchCallback may reorder by drag (ContentListAdapter); the
 * callback moves the rows in the adapter's own item list.
 */
interface ItemTouchAdapter
