/*
 * Member filters in spinner row order; toString gives each filter's string value, not its constant
 * name.
 */
package co.prisator.channels.ui.memberDirectory

enum class MemberDirectoryFilterType constructor(private val filterType: String) {
    activeStatus("paying"),
    engaged("active"),
    disengaged("inactive"),
    ALL("all");

    override fun toString(): String {
        return filterType
    }
}
