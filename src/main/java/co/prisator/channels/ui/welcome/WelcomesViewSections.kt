/*
 * Supplies the welcomes list as the only section; each read returns a new one-element list.
 */
package co.prisator.channels.ui.welcome

import co.prisator.channels.ui.diffable.DiffableSections

class WelcomesViewSections(val welcomesList: WelcomesSectionType.WelcomesList) : DiffableSections<WelcomesSectionType> {
    override val sections: List<WelcomesSectionType>
        get() = listOf(welcomesList)
}
