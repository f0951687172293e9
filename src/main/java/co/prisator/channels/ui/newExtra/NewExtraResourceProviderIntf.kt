/*
 * Lists the display strings the new-extra screen needs, so code using it depends on these getters
 * rather than on an Android Context.
 */
package co.prisator.channels.ui.newExtra

interface NewExtraResourceProviderIntf {
    fun getLinkTitle(): String

    fun getImageTitle(): String

    fun getDocumentTitle(): String

    fun getVideoTitle(): String

    fun getUnknownTitle(): String

    fun getDiscardChangesTitle(): String

    fun getDiscardTitle(): String

    fun getEditAndSortTitle(): String

}
