package com.elsator.android.recyclerviewhelper

/** An adapter whose rows AdapterItemTouchCallback lets the user drag to reorder. */
interface ItemTouchAdapter
