/*
 * Lets callers get the header title without holding a Context.
 */
package co.prisator.channels.ui.questionComment

interface QuestionCommentResourceProviderIntf {
    fun getHeaderTitle(): String
}
