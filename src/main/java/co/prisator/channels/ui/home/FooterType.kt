package co.prisator.channels.ui.home

/**
 * Selects which background, arrow rule and text set the footer uses.
 */
enum class FooterType {
    WELCOME,  // We show different background for welcoming
    POST,
    EXTRA
}
