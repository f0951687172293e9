package co.prisator.channels.util

/**
 * Allows declaring padding using start/end instead of left/right.
 */
class ItemPadding(val start: Int = 0, val end: Int = 0, val left: Int = 0,  val right: Int = 0, val top: Int = 0, val bottom: Int = 0)
