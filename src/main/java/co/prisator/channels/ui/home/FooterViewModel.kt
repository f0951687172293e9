/*
 * Works out how the footer looks from the current user's membership in the channel and the footer
 * type. Every output is mapped from _isAdmin, so nothing emits until the membership loads. After
 * that, each output updates when the admin flag changes.
 */
package co.prisator.channels.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.main.MainResourceProviderIntf

class FooterViewModel(val channel: LiveData<Channel>, val footerType: FooterType, repositoryBundle: RepositoryBundleIntf, private val _resourceProvider: MainResourceProviderIntf) : RepositoryViewModel(repositoryBundle) {

    val _currentUserChannelMember: LiveData<ChannelMember> by lazy {
        // Fetches the membership again whenever the channel changes.
        channel.switchMap { it ->
            channelMemberRepository.getCurrentUserChannelMember(it).flatMap { it }
        }
    }

    val _isAdmin: LiveData<Boolean> by lazy {
        // Downstream outputs emit only when the admin flag actually flips.
        _currentUserChannelMember.map {it.canEditChannel}.distinctUntilChanged()
    }

    val showArrow: LiveData<Boolean> by lazy {
        // Shows only for admins on POST or EXTRA; a WELCOME footer never shows it.
        _isAdmin.map { it && (footerType == FooterType.POST || footerType == FooterType.EXTRA) }
    }

    val showListBackground: LiveData<Boolean> by lazy {
        // Ignores the admin value and depends only on footerType, which is fixed.
        _isAdmin.map { footerType == FooterType.POST }
    }

    val showWelcomeBackground: LiveData<Boolean> by lazy {
        _isAdmin.map { footerType == FooterType.WELCOME }
    }

    val showExtrasBackground: LiveData<Boolean> by lazy {
        _isAdmin.map { footerType == FooterType.EXTRA }
    }

    val title: LiveData<String> by lazy {
        _isAdmin.map {
            when {
                // EXTRA is checked first, so an admin on an EXTRA footer gets the extras title,
                // not the leader title.
                footerType == FooterType.EXTRA -> _resourceProvider.getExtrasFooterTitle()
                it -> _resourceProvider.getLeaderFooterTitle()
                else -> _resourceProvider.getMemberFooterTitle()
            }
        }
    }

    val subtitle: LiveData<String> by lazy {
        _isAdmin.map {
            when {
                // The same order as title, so the title and subtitle always come from the same
                // variant.
                footerType == FooterType.EXTRA -> _resourceProvider.getExtrasFooterSubtitle()
                it -> _resourceProvider.getLeaderFooterSubtitle()
                else -> _resourceProvider.getMemberFooterSubtitle()
            }
        }
    }
}
