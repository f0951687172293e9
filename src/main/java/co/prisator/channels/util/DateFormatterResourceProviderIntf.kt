/*
 * Gives the date formatter its localized texts, so it can run without an Android Context.
 */
package co.prisator.channels.util

interface DateFormatterResourceProviderIntf {
    fun getJustNowString(): String
    fun getTodayString(): String
    fun getYesterdayString(): String
    fun getMinutesAgoString(): String
    fun getHoursAgoString(): String
    fun getDaysAgoString(): String
    fun getWeeksAgoString(): String
}
