/*
 * Defines the player control buttons, each with a label, a command string, a drawable icon and a
 * viewIndex. The viewIndex values 0, 1 and 2 match the declaration order.
 */
package app.model

import com.elsator.android.R

enum class PlayerControl(
    val displayName: String,
    val commandName: String,
    val icon: Int,
    val viewIndex: Int
) {
    REWIND(
        displayName = "Rewind",
        commandName = "rewind_15",
        icon = R.drawable.ic_rewind_circle,
        viewIndex = 0
    ),
    FORWARD(
        displayName = "Forward",
        commandName = "forward_15",
        icon = R.drawable.ic_forward_circle,
        viewIndex = 1
    ),
    NEXT(
        displayName = "Next",
        commandName = "next",
        icon = R.drawable.ic_next_circle,
        viewIndex = 2
    );

    companion object
}
