/*
 * Supplies appreciation references by delegating to AppreciationDao.
 */
package co.prisator.channels.datalayer.appreciation

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.channel.ChannelKey

class AppreciationQueryBuilder : QueryBuilder<AppreciationKey, ChannelKey> {
    override fun document(key: AppreciationKey) = AppreciationDao.document(key)
    override fun allQuery(key: ChannelKey) = AppreciationDao.allQuery(key)
    /**
     * allQuery is already the current user's newest-first list, so one row gives their latest
     * appreciation.
     */
    override fun latestForUserQuery(key: ChannelKey) = allQuery(key).limit(1)
}
