/*
 * Ties the generic DAO contract to Category, with CategoryKey and ChannelKey as parent key.
 */
package co.prisator.channels.datalayer.category

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Category

interface CategoryDaoIntf : DaoIntf<Category, CategoryKey, ChannelKey>
