/*
 * Supplies the date formatter's texts by reading Android string resources from the given context
 * on every call, with nothing cached, so each call reflects the context's current resources.
 */
package co.prisator.channels.util

import android.content.Context
import co.prisator.channels.R

class DateFormatterResourceProvider(private val _context: Context) : DateFormatterResourceProviderIntf {
    override fun getJustNowString(): String {
        return _context.getString(R.string.date_just_now)
    }

    override fun getTodayString(): String {
        return _context.getString(R.string.date_today)
    }

    override fun getYesterdayString(): String {
        return _context.getString(R.string.date_yesterday)
    }

    /**
     * Returned unformatted; DateFormatter passes this string to String.format together with a
     * single count.
     */
    override fun getMinutesAgoString(): String {
        return _context.getString(R.string.minutes_ago)
    }

    override fun getHoursAgoString(): String {
        return _context.getString(R.string.hours_ago)
    }

    override fun getDaysAgoString(): String {
        return _context.getString(R.string.days_ago)
    }

    override fun getWeeksAgoString(): String {
        return _context.getString(R.string.weeks_ago)
    }
}
