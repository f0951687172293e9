// Stand-in for the support-chat SDK's string source (strings.StringResolver), which no registry serves: the texts and
// notification channel names the SDK shows, supplied by whoever provides the SDK's configuration.
package strings

interface StringResolver {
    fun ratingBarText(): String
    fun feedbackText(): String
    fun primaryChannelId(): String
    fun primaryChannelName(): String
    fun secondaryChannelId(): String
    fun secondaryChannelName(): String
}
