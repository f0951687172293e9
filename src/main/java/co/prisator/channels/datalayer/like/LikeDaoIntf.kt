/*
 * Data-access contract for likes, keyed by LikeKey under any composite parent key.
 */
package co.prisator.channels.datalayer.like

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.models.Like

interface LikeDaoIntf
    : DaoIntf<Like, LikeKey, AnyCompositeKey>
