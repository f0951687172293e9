package co.prisator.channels.ui.paginated

import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.ui.diffable.DiffableActivity
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.PaginatedSections

/**
 * Base class for diffable activities that show "load previous" and "load next" sections.
 */
abstract class PaginatedActivity<ViewBinding : androidx.viewbinding.ViewBinding, SectionsType : PaginatedSections<Type>,
    Type : DiffableSections.Type, Model : Queryable, CellFactory : PaginatedCellFactory<SectionsType, Type>,
    ViewModel : PaginatedViewModel<SectionsType, Type, Model>> :
    DiffableActivity<ViewBinding, SectionsType, Type, CellFactory, ViewModel>(),
    PaginatedDiffableBase<ViewBinding, SectionsType, Type, Model, CellFactory, ViewModel>
