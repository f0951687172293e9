package co.prisator.channels.ui.diffable

/**
 * Both flags default to false, so neither extra item is shown until set.
 */
abstract class PaginatedSections<T: DiffableSections.Type>: DiffableSections<T> {

  // Whether a "load previous" or "load next" item should be shown.
  var showLoadPreviousSection: Boolean = false
  var showLoadNextSection: Boolean = false
}
