package co.prisator.channels.ui.welcome

// FUTURE - Use sub-sections instead of indices
enum class WelcomeSectionIndex(val index: Int) {
    /**
     * Section position in the list. There is only one section, at 0.
     */
    WELCOMES_LIST(0)
}
