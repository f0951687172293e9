/*
 * Supplies the ViewPager2 pages for a channel, choosing the page list from the number of visible
 * items in the given menu. getItemCount counts the visible items and stores the result in count,
 * and createFragment then reads that value, so getItemCount must run before pages are created. Two
 * visible items give Home and Notification pages, and any other count gives Home, Question and
 * Notification.
 */
package co.prisator.channels.ui.main

import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.home.HomeFragment
import co.prisator.channels.ui.notification.NotificationFragment
import co.prisator.channels.ui.question.QuestionFragment

class MainViewPagerAdapter(private val _channel: Channel, val menu: Menu, private val _pushInfo: PushInfo?,
  private val _channelMember: ChannelMember, private val _user: User,
  fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

  // Number of visible menu items, updated by getItemCount
  private var count = 0

  override fun createFragment(position: Int): Fragment {
    // When count is not 2, the three-page list is used, even if count is 0 or 1. Positions outside
    // either list get an empty Fragment.
    if (count == 2) {
      return when (position) {
        0 -> HomeFragment.newInstance(_channel, _channelMember, _pushInfo, _user)
        1 -> NotificationFragment.newInstance(_channel, _channelMember, _user)
        else -> Fragment()
      }
    } else {
      return when (position) {
        0 -> HomeFragment.newInstance(_channel, _channelMember, _pushInfo, _user)
        1 -> QuestionFragment.newInstance(_channel, _channelMember, _user)
        2 -> NotificationFragment.newInstance(_channel, _channelMember, _user)
        else -> Fragment()
      }
    }
  }

  override fun getItemCount(): Int {
    // Reset so that repeated calls recount from zero instead of adding up.
    count = 0
    val size: Int = menu.size()
    // This guard stops the do-while from calling getItem(0) on an empty menu.
    if (size > 0) {
      var i = 0
      do {
        val item = menu.getItem(i)
        if (item.isVisible) {
          count++
        }
      } while (++i < size)
    }
    return count
  }
}
