/*
 * Derives display values for the current user's profile from one user LiveData. Every property is
 * lazy and maps that shared source, so nothing is requested until a property is first read, and
 * each derived value updates whenever the user emits. Empty optional fields fall back to hints
 * from the resource provider.
 */
package co.prisator.channels.ui.profile

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannedString

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User

class CurrentUserProfileViewModel(
    channel: Channel,
    channelMemberValue: ChannelMember,
    resourceProvider: ProfileResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : BaseProfileViewModel(
    channel, channelMemberValue, resourceProvider, repositoryBundle
) {

    val user: LiveData<User> by lazy {
        // The current user id is read only once, on first access, so this instance keeps observing
        // that user even if the id changes later.
        userRepository.getUser(UserManager.currentUserId)
            .flatMap { it }
    }

    val userName: LiveData<String> by lazy {
        user.map {
            "${it.firstName} ${it.lastName}"
        }
    }

    val userEmail: LiveData<String> by lazy {
        user.map {
            // A missing email becomes an empty string, so observers never receive null.
            it.email ?: ""
        }
    }

    val userPhone: LiveData<String> by lazy {
        user.map {
            it.phoneNumber ?: ""
        }
    }

    val userPronouns: LiveData<String> by lazy {
        user.map {
            // Both null and an empty string count as missing; a value of only spaces is shown as
            // is.
            if (it.pronouns.isNullOrEmpty()) {
                resourceProvider.pronounsHint
            } else {
                it.pronouns
            }
        }
    }

    val userAbout: LiveData<Spanned> by lazy {
        user.map {
            if (it.about.isNullOrEmpty()) {
                SpannedString(resourceProvider.aboutHint)
            } else {
                // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the
                // single-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(it.about, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(it.about)
                }
            }
        }
    }

    val userPronounsColor: LiveData<Int> by lazy {
        user.map {
            // Uses the same emptiness test as the pronouns text: the first color id goes with the
            // hint, the second with real content.
            val color = if (it.pronouns.isNullOrEmpty()) {
                resourceProvider.getColor(2131099959)
            } else {
               resourceProvider.getColor(2131099730)
            }
            color
        }
    }

    val userAboutColor: LiveData<Int> by lazy {
        user.map {
            // Same id pair and test as the pronouns color, keyed on the about text.
            val color = if (it.about.isNullOrEmpty()) {
                resourceProvider.getColor(2131099959)
            } else {
                resourceProvider.getColor(2131099730)
            }
            color
        }
    }
}
