/*
 * Fills Sections with Groupie groups: updateSections walks the section types in order and updates
 * the Section at the same index with itemsForSection's groups, so sections must be at least as
 * long as the types list.
 */
package co.prisator.channels.ui.diffable

import com.xwray.groupie.Group
import com.xwray.groupie.Section

abstract class DiffableCellFactory<SectionsType : DiffableSections<Type>, Type : DiffableSections.Type> {
    private val TAG = "DiffableCellFactory"

    abstract fun itemsForSection(sectionType: Type): List<Group>

    open fun updateSections(sections: List<Section>, diffableSections: SectionsType) {
        diffableSections.sections.forEachIndexed { index, sectionType ->
            val items = itemsForSection(sectionType)
            sections[index].update(items)
        }
    }
}
