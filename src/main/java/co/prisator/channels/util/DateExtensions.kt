/*
 * Date checks against the current time or another date: a rolling millisecond window, whole
 * elapsed days, and the same calendar day in the default time zone.
 */
package co.prisator.channels.util

import java.util.Calendar
import java.util.Calendar.getInstance
import java.util.Date
import java.util.concurrent.TimeUnit

fun Date.isLessThanXDaysAgo(daysAgo: Int): Boolean {
    // A day counts as exactly 86,400,000 ms, so 2 days gives a 172,800,000 ms window.
    val timeFrameInMillis = daysAgo * 86_400_000L
    val currentTimeInMillis = System.currentTimeMillis()

    return (this.time >= currentTimeInMillis - timeFrameInMillis)
}

fun Date.daysSince(): Int {
    val startCal = getInstance()
    startCal.time = this

    val endCal = getInstance()

    val diff = endCal.timeInMillis - startCal.timeInMillis
    // toDays truncates toward zero, so 47 hours gives 1 and future dates give zero or negative
    // counts.
    return TimeUnit.MILLISECONDS.toDays(diff).toInt()
}

fun Date.isInSameDayAs(date: Date): Boolean {
    val cal = getInstance()
    cal.time = this

    val otherCal = getInstance()
    otherCal.time = date

    return cal.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR) &&
        cal.get(Calendar.MONTH) == otherCal.get(Calendar.MONTH) &&
        cal.get(Calendar.DAY_OF_MONTH) == otherCal.get(Calendar.DAY_OF_MONTH)
}
