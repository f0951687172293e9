package co.prisator.channels.util

/**
 * Extension function to clamp a given value to this range
 * @param value The value we want to clamp
 * @return the value inside the range
 */
infix fun IntRange.clamp(value: Int) =
    when {
        // For 1..5, clamp(0) gives 1, clamp(9) gives 5 and clamp(3) gives 3.
        value < first -> first
        value >= last -> last
        else -> value
    }
