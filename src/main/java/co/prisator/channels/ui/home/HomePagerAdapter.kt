/*
 * Supplies the home screen's ViewPager2 pages, each a fragment built for the same channel, channel
 * member and user. Both getItemCount and createFragment branch on showExtras, so the extras page
 * exists only when it is true. Each position is matched against a HomeTab index to pick the
 * fragment.
 */
package co.prisator.channels.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.home.extra.ExtrasFragment
import co.prisator.channels.ui.home.post.PostsFragment
import co.prisator.channels.ui.welcome.tab.WelcomeSectionsFragment

class HomePagerAdapter(
    private val _channel: Channel,
    val showExtras: Boolean,
    private val _currentUserChannelMember: ChannelMember,
    private val _currentUser: User,
    fm: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        // The count must agree with createFragment: with showExtras false only positions 0 and 1
        // are asked for, so position 2 (TAB_EXTRAS) is never created.
        return if (showExtras) 3 else 2
    }

    override fun createFragment(position: Int): Fragment {
        // The two branches differ only in whether position 2 maps to ExtrasFragment. Any position
        // that matches no case gets an empty Fragment instead of throwing.
        return if (showExtras) {
            when (position) {
                HomeTab.TAB_WELCOME.index -> {
                    WelcomeSectionsFragment.newInstance(
                        _channel,
                        _currentUserChannelMember,
                        _currentUser
                    )
                }
                HomeTab.TAB_POSTS.index -> {
                    PostsFragment.newInstance(_channel, _currentUserChannelMember, _currentUser)
                }
                HomeTab.TAB_EXTRAS.index -> {
                    ExtrasFragment.newInstance(_channel, _currentUserChannelMember, _currentUser)
                }
                else -> Fragment()
            }
        } else {
            when (position) {
                HomeTab.TAB_WELCOME.index -> {
                    WelcomeSectionsFragment.newInstance(
                        _channel,
                        _currentUserChannelMember,
                        _currentUser
                    )
                }
                HomeTab.TAB_POSTS.index -> {
                    PostsFragment.newInstance(_channel, _currentUserChannelMember, _currentUser)
                }
                else -> Fragment()
            }
        }
    }
}
