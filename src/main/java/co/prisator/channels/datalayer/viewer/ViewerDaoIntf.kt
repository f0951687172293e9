/*
 * Binds the generic DAO contract to viewer records and their keys.
 */
package co.prisator.channels.datalayer.viewer

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.models.Viewer

interface ViewerDaoIntf : DaoIntf<Viewer, ViewerKey, AnyCompositeKey>
