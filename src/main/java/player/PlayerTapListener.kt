package player

/** Taps on the player surface: a tap on the player, or a tap on its left or right side. */
interface PlayerTapListener {
    fun onPlayerTapped()

    fun onSideTapped(isLeftSide: Boolean)
}
