/*
 * Binds the generic DAO contract to flags, keyed by FlagKey and listed by parent key.
 */
package co.prisator.channels.datalayer.flag

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.models.Flag

interface FlagDaoIntf : DaoIntf<Flag, FlagKey, AnyCompositeKey>
