package co.prisator.channels.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.round

/**
 * Formats dates into display strings, taking the localized texts from the
 * given resource provider.
 */
class DateFormatter(private val _resourceProvider: DateFormatterResourceProviderIntf) {
    /**
     * All patterns use Locale.US, so month and day names stay English. SimpleDateFormat keeps
     * state, so one instance should be used by one thread at a time.
     */
    private val H_MM_AM_PM = SimpleDateFormat("h:mm a", Locale.US)
    private val DAY_OF_WEEK = SimpleDateFormat("EEEE", Locale.US)
    private val MM_DD_YYYY = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    private val MMM_DD = SimpleDateFormat("MMM d", Locale.US)
    private val MMM_DD_YYYY = SimpleDateFormat("MMM d yyyy", Locale.US)
    private val MMM_DD_H_MM = SimpleDateFormat("MMM d 'at' h:mm a", Locale.US)
    private val MMM_DD_YYYY_H_MM = SimpleDateFormat("MMM d, yyyy 'at' h:mm a", Locale.US)

    /**
     * Given a date and a current date, returns the i18n
     * "Today" / "Yesterday" / [name of day of the week] / [MM/DD/YYYY]
     *
     * @param date - the given date
     * @param currentDate - the given now date
     * @return A string suitable for display
     */
    fun formatDate(
        date: Date,
        currentDate: Date,
    ): String =
        if (isToday(date, currentDate)) {
            // Order matters: isYesterday and isSameWeek are also true for today, so the narrower
            // checks must run first.
            _resourceProvider.getTodayString()
        } else if (isYesterday(date, currentDate)) {
            _resourceProvider.getYesterdayString()
        } else if (isSameWeek(date, currentDate)) {
            DAY_OF_WEEK.format(date)
        } else {
            MM_DD_YYYY.format(date)
        }

    /**
     * Given a date and a current date, returns the i18n time text.
     */
    private fun formatTime(
        date: Date,
        currentDate: Date,
    ): String {
        // Whole seconds are converted to rounded minutes, e.g. 930 s gives 15.5, which rounds to
        // 16 and shows the clock time, while 900 s gives 15 and shows "just now".
        val minutes =
            round(
                (abs(currentDate.time - date.time) / 1000).toDouble() / 60,
            ).toInt()

        return if (minutes > 15) {
            // Above 15 minutes, give the time in user's timezone
            H_MM_AM_PM.format(date)
        } else {
            _resourceProvider.getJustNowString()
        }
    }

    /**
     * Formats the given date and time into a string, joined by a dot.
     *
     * @param date the given date
     * @param currentDate the given now date
     * @return the string for the given date time
     */
    fun formatDateTimeDot(
        date: Date,
        currentDate: Date = Date(),
    ): String = formatDate(date, currentDate) + " \u2022 " + formatTime(date, currentDate)

    /**
     * Returns the @param date in a human-readable string: "Today" for today,
     * “MMM d” (e.g., Apr 26) within the current year, and “MMM d yyyy” otherwise.
     * @param date the given date
     * @return the string for the given date
     */
    fun formatTodayOrDate(date: Date): String =
        if (isToday(date)) {
            _resourceProvider.getTodayString()
        } else if (isSameYear(date)) {
            MMM_DD.format(date)
        } else {
            MMM_DD_YYYY.format(date)
        }

    /**
     * Returns a relative text such as "just now" or "3 hours ago", or the
     * "MMM d" date once four weeks or more lie between the two dates.
     */
    fun formatDateOrTimeAgo(
        date: Date,
        currentDate: Date = Date(),
    ): String {
        // abs treats future dates like past ones.
        val diff =
            abs(date.time - currentDate.time)

        // Cutoffs are 2 minutes, 50 minutes, 24 hours, 8 days and 28 days. Integer division floors
        // every count, e.g. 27 days shows 3 weeks and 8 days shows 1 week.
        if (diff < 120 * 1000) {
            return _resourceProvider.getJustNowString()
        }
        if (diff < 50 * 60 * 1000) {
            return String.format(
                _resourceProvider.getMinutesAgoString(),
                abs(diff / (60 * 1000)),
            )
        }
        if (diff < 24 * 60 * 60 * 1000) {
            return String.format(
                _resourceProvider.getHoursAgoString(),
                abs(diff / (60 * 60 * 1000)),
            )
        }
        if (diff < 8 * 24 * 60 * 60 * 1000) {
            return String.format(
                _resourceProvider.getDaysAgoString(),
                abs(diff / (24 * 60 * 60 * 1000)),
            )
        }
        // The L suffix is needed because 28 days is 2,419,200,000 ms, which exceeds Int.MAX_VALUE.
        // The smaller cutoffs still fit in Int.
        if (diff < 28 * 24 * 60 * 60 * 1000L) {
            return String.format(
                _resourceProvider.getWeeksAgoString(),
                abs(diff / (7 * 24 * 60 * 60 * 1000)),
            )
        }
        return MMM_DD.format(date)
    }

    /**
     * The given date in string format "MMM d 'at' h:mm a".
     * If the date is not in the same calendar year as the current date, it includes the year.
     * @param date the given date
     * @param currentDate the current date
     * @return Date time string "MMM d 'at' h:mm a" (month day 'at' time hours:minutes AM/PM).
     */
    fun formatDateTimeAt(
        date: Date,
        currentDate: Date = Date(),
    ): String =
        if (isSameYear(date, currentDate)) {
            MMM_DD_H_MM.format(date)
        } else {
            MMM_DD_YYYY_H_MM.format(date)
        }

    private fun isToday(
        date: Date,
        currentDate: Date = Date(),
    ): Boolean {
        val cal = calendar(date)
        val currentCal = calendar(currentDate)
        // This compares calendar days, not hours.
        return cal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) &&
            cal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR)
    }

    private fun isSameYear(
        date: Date,
        currentDate: Date = Date(),
    ): Boolean = calendarYear(date) == calendarYear(currentDate)

    private fun isYesterday(
        date: Date,
        currentDate: Date,
    ): Boolean {
        val cal = calendar(date)
        val currentCal = calendar(currentDate)
        // The check is true for the same day or one day apart in either direction, so it depends
        // on isToday running first.
        return abs(
            cal.time.time -
                currentCal.time.time,
        ) < TimeUnit.DAYS.toMillis(2) - TimeUnit.HOURS.toMillis(12)
    }

    private fun isSameWeek(
        date: Date,
        currentDate: Date,
    ): Boolean {
        val cal = calendar(date)
        val currentCal = calendar(currentDate)
        // Midnights less than seven days apart count as the same week, regardless of where the
        // calendar week starts; half a day of slack absorbs a daylight-saving hour.
        return abs(
            cal.time.time -
                currentCal.time.time,
        ) < TimeUnit.DAYS.toMillis(7) - TimeUnit.HOURS.toMillis(12)
    }

    private fun calendar(date: Date): Calendar {
        val cal = calendarForDate(date)
        // Normalized calendar with hours, minutes and seconds set to zero
        return getInstance().apply {
            set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        }
    }

    private fun calendarYear(date: Date) = calendarForDate(date).get(Calendar.YEAR)

    private fun calendarForDate(date: Date): Calendar =
        getInstance().also {
            it.time = date
        }
}
