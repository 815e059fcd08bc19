package app.tooltip

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * The info tooltip of the series intro: the builder holds its options, and a tooltip is shown by
 * attaching it to its container beside the anchor.
 */
object BalloonTooltip {
    class Options

    class Builder(val context: Context) {
        val options = Options()
    }

    class Tooltip(val context: Context, val anchor: View, val options: Options) {
        /** Shows the container that holds the tooltip. */
        fun attach(container: ViewGroup) {
            container.visibility = View.VISIBLE
        }
    }
}
