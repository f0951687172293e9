package co.prisator.channels.ui.paginated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.DiffableViewModel
import co.prisator.channels.ui.diffable.PaginatedSections

abstract class PaginatedViewModel<SectionsType : PaginatedSections<Type>,
    Type : DiffableSections.Type, Model : Queryable>(
    channelValue: Channel,
    repositoryBundle: RepositoryBundleIntf
) : DiffableViewModel<SectionsType, Type>(channelValue, repositoryBundle) {
    /**
     * Loads the next page from the current query executor, if any.
     */
    fun loadNext() {
        // Does nothing while there is no executor.
        queryExecutor.value?.nextPage()
    }

    /**
     * Loads the previous page from the current query executor, if any.
     */
    fun loadPrevious() {
        queryExecutor.value?.previousPage()
    }

    /**
     * Mediates changes to [sections] and the current [QueryExecutor]'s result flags,
     * updating the loading sections of [sections] accordingly.
     */
    val _executorSectionResults: LiveData<SectionsType> by lazy {
        // switchMap drops the previous executor's mediator and its sources, so flags from a
        // replaced executor stop arriving.
        queryExecutor.switchMap { executor ->
            val mediator = MediatorLiveData<SectionsType>()

            // With no executor the sections pass through unchanged and their loading flags are
            // left as they were.
            if (executor == null) {
                mediator.addSource(sections) { sectionsType ->
                    mediator.value = sectionsType
                }
            } else {
                // Each source reads the other two values as they are now, so whichever changes
                // last still yields consistent flags. In this branch the inner mediator is never
                // set. Output reaches observers only through updateSectionsType writing
                // _sectionsToObserve.
                mediator.addSource(sections) { sectionsType ->
                    updateSectionsType(
                        sectionsType,
                        executor.hasMoreResults.value,
                        executor.hasEarlierResults.value
                    )
                }

                mediator.addSource(executor.hasMoreResults) { hasMore ->
                    updateSectionsType(
                        sections.value,
                        hasMore,
                        executor.hasEarlierResults.value
                    )
                }

                mediator.addSource(executor.hasEarlierResults) { hasPrevious ->
                    updateSectionsType(
                        sections.value,
                        executor.hasMoreResults.value,
                        hasPrevious
                    )
                }
            }
            mediator
        }
    }

    /**
     * Forwards the values of [_executorSectionResults]; also set directly by [updateSectionsType].
     */
    val _sectionsToObserve: MediatorLiveData<SectionsType> by lazy {
        val mediator = MediatorLiveData<SectionsType>()
        mediator.addSource(_executorSectionResults) {
            mediator.value = _executorSectionResults.value
        }
        mediator
    }

    override val sectionsToObserve: LiveData<SectionsType>
        get() = _sectionsToObserve

    /**
     * Implementers that support pagination must provide a [QueryExecutor] via this abstract
     * property.
     */
    abstract val queryExecutor: LiveData<QueryExecutor<Model>?>

    /**
     * Index at which the "load previous" section is inserted. Default is the top.
     */
    open fun indexToInsertLoadPreviousSection(diffableSections: SectionsType): Int {
        return 0
    }

    /**
     * Index after which the "load more" section is inserted. Default is the bottom via
     * [PaginatedSections.count].
     */
    open fun indexToInsertLoadMoreSection(diffableSections: SectionsType): Int {
        // This is the index after which the section goes. The caller adds one.
        return diffableSections.count
    }

    // Sets which loading sections are shown and publishes the sections to observe.
    fun updateSectionsType(
        sectionsType: SectionsType?,
        hasMore: Boolean?,
        hasPrevious: Boolean?
    ) {
        if (sectionsType == null) return

        // A null flag, meaning not yet known, counts as false, so no loading cell shows. The flags
        // are written onto the received object itself, which is then republished.
        sectionsType.showLoadNextSection = hasMore == true
        sectionsType.showLoadPreviousSection = hasPrevious == true
        // This uses setValue, so it must run on the main thread, as the addSource callbacks do.
        _sectionsToObserve.value = sectionsType
    }
}
