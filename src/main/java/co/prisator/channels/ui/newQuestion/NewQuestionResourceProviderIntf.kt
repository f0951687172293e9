/*
 * Declares the resource provider contract for the new-question view model; it has no members.
 */
package co.prisator.channels.ui.newQuestion

interface NewQuestionResourceProviderIntf {
}
