/*
 * Lists the rows that can appear in settings and gives each row its icons, label, visibility flags
 * and whether it is indented as a sub-item. The row view models read these properties once, when
 * they are built. Each entry carries a distinct numeric id.
 */
package co.prisator.channels.ui.settings

import co.prisator.channels.R
import co.prisator.channels.ui.diffable.DiffableResourceProvider
import co.prisator.channels.util.AppAudience
import co.prisator.channels.util.MCEnvironment

/**
 * The id is fixed per entry rather than taken from the ordinal, so reordering the constants keeps
 * each row's id stable.
 */
enum class SettingsInfo(val id: Long) {
    MY_ACCOUNT(0),
    NOTIFICATIONS(1),
    HELP_ABOUT_US(2),
    SIGN_OUT(3),
    FAQ(4),
    CONTACT_SUPPORT(5),
    PRIVACY_POLICY(6),
    TERMS_OF_SERVICE(7),
    VERSION(8),
    LICENSES(9),
    ADVANCED(10),
    CACHING_ENABLED(11);

    /**
     * Only MY_ACCOUNT uses the up arrow; every other row shows the standard option arrow.
     */
    val arrowIconRes: Int
        get() = when (this) {
            MY_ACCOUNT ->
                R.drawable.settings_up_arrow
            else -> R.drawable.settings_option_arrow
        }

    /**
     * Four rows have their own icon, and every other row falls back to the help icon. Sub-item
     * rows hide their icon anyway, through isSubmenu.
     */
    val iconRes: Int
        get() = when (this) {
            MY_ACCOUNT -> R.drawable.settings_my_account_icon
            NOTIFICATIONS -> R.drawable.settings_notifications_icon
            SIGN_OUT -> R.drawable.settings_sign_out
            ADVANCED -> R.drawable.settings_advanced
            else -> R.drawable.settings_help_icon
        }

    /**
     * This `when` names every constant and has no else branch. Adding an entry therefore fails to
     * compile until its value is chosen here.
     */
    val showAction: Boolean
        get() = when (this) {
            MY_ACCOUNT,
            NOTIFICATIONS,
            HELP_ABOUT_US,
            ADVANCED,
            FAQ,
            CONTACT_SUPPORT,
            PRIVACY_POLICY,
            TERMS_OF_SERVICE,
            LICENSES -> true
            // None of these three rows opens a screen. The version row is text only, and the
            // caching row shows a toggle instead.
            SIGN_OUT,
            VERSION,
            CACHING_ENABLED -> false
        }

    /**
     * CACHING_ENABLED is the only entry that renders a switch.
     */
    val showToggle: Boolean
        get() = when (this) {
            CACHING_ENABLED -> true
            else -> false
        }

    /**
     * These rows are the ones grouped under a parent entry, and their item view model hides their
     * icon.
     */
    val isSubmenu: Boolean
        get() = when (this) {
            FAQ,
            CONTACT_SUPPORT,
            PRIVACY_POLICY,
            TERMS_OF_SERVICE,
            VERSION,
            LICENSES,
            CACHING_ENABLED -> true
            else -> false
        }

    /**
     * Like showAction, this `when` covers every constant, so a new entry must be given a label
     * before the code compiles.
     */
    fun text(resourceProvider: DiffableResourceProvider): String =
        when (this) {
            MY_ACCOUNT -> resourceProvider.getString(R.string.settings_my_account)
            NOTIFICATIONS -> resourceProvider.getString(R.string.settings_notifications_header)
            HELP_ABOUT_US -> resourceProvider.getString(R.string.faq_help_about_us)
            FAQ -> resourceProvider.getString(R.string.faq_faq_bullet)
            CONTACT_SUPPORT -> resourceProvider.getString(R.string.faq_contact_support)
            SIGN_OUT -> resourceProvider.getString(R.string.settings_sign_out)
            PRIVACY_POLICY -> resourceProvider.getString(R.string.faq_privacy_policy)
            TERMS_OF_SERVICE -> resourceProvider.getString(R.string.faq_tos)
            // The version label fills a format string with a fixed version string and a second
            // value. That value is chosen by whether the build audience is PROD.
            VERSION -> resourceProvider.getString(
                R.string.legal_blurb,
                "0.19.1",
                if (MCEnvironment.audience == AppAudience.PROD) "121" else "567"
            )
            LICENSES -> resourceProvider.getString(R.string.faq_oss_licenses)
            ADVANCED -> resourceProvider.getString(R.string.faq_advanced)
            CACHING_ENABLED -> resourceProvider.getString(R.string.faq_caching_enabled)
        }
}
