/*
 * Turns the Message results of the inherited Repository into wrapper objects built by the
 * provider, both as observable LiveData and as one-shot suspend reads. Lookups by a single key
 * build the wrapper with fromKey, and "latest under a parent" lookups build it with fromParentKey.
 * A null message stays null, and the provider is not called for it.
 */
package co.prisator.channels.datalayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.MessageWrapper
import co.prisator.channels.models.messages.MessageWrapperProvider

open class MessageWrapperRepository<Wrapper: MessageWrapper,
        Key: CompositeKey,
        ParentKey: CompositeKey,
        WrapperProvider: MessageWrapperProvider<Key, ParentKey, Wrapper>,
        Builder: QueryBuilder<Key, ParentKey>,
        Service: WebServiceIntf<Message, Key, ParentKey, Builder>,
        Dao: DaoIntf<Message, Key, ParentKey>>(
    private val _provider: WrapperProvider,
    webService: Service,
    dao: Dao
) : Repository<Message, Key, ParentKey, Builder, Service, Dao>(webService, dao) {

    fun getWrapper(key: Key): LiveData<Wrapper?> {
        // map calls the provider again on every emission of the underlying LiveData, so observers
        // get one wrapper per message value.
        return super.get(key).map { message ->
            if (message == null) null else _provider.fromKey(key, message)
        }
    }

    suspend fun getWrapperSynchronous(key: Key): Wrapper? {
        val message = getSynchronous(key)
        return if (message == null) null else _provider.fromKey(key, message)
    }

    fun getLatestWrapper(key: ParentKey): LiveData<Wrapper?> {
        return super.getLatest(key).map { message ->
            if (message == null) null else _provider.fromParentKey(key, message)
        }
    }

    /**
     * Suspending counterpart of getLatestWrapper: it reads the message once instead of observing
     * it.
     */
    suspend fun getLatestWrapperSynchronous(key: ParentKey): Wrapper? {
        val message = getLatestSynchronous(key)
        return if (message == null) null else _provider.fromParentKey(key, message)
    }
}
