package com.airbnb.epoxy

import android.view.View

/**
 * Epoxy's EpoxyModel under its obfuscated name: b() gives the layout, a(view) binds and d(view)
 * unbinds.
 */
abstract class p_2<T : View>(id: Long) : EpoxyModel<T>(id) {
    /** Models keyed by an Int id (the new-release rows). */
    constructor(id: Int) : this(id.toLong())

    abstract fun b(): Int

    open fun a(view: T) {}

    open fun d(view: T) {}

    override fun getDefaultLayout(): Int = b()

    override fun bind(view: T) = a(view)

    override fun unbind(view: T) = d(view)

    /** Epoxy's SpanSizeOverrideCallback under its obfuscated name: a gives the span size. */
    interface a_2 : EpoxyModel.SpanSizeOverrideCallback {
        fun a(totalSpanCount: Int, position: Int, itemCount: Int): Int

        override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
            a(totalSpanCount, position, itemCount)
    }
}
