/*
 * Holds one link typed by the user. updateLink normalises the text and stores it only if it is a
 * valid web URL, otherwise it stores an empty string. imageUrl redoes its Open Graph image lookup
 * every time the link changes. showRemoveText and showClear are fixed by the link type: POST shows
 * remove text and EXTRA shows clear.
 */
package co.prisator.channels.ui.customViews.viewModels

import android.util.Patterns
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.util.OpenGraphMetaExecutor
import co.prisator.channels.util.addWebsitePrefixesIfNeeded
import co.prisator.channels.util.removingWebsitePrefixes

class AddLinkViewModel(
    private val _linkType: LinkType,
    val default: String? = null,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle) {

    enum class LinkType { POST, EXTRA }

    /**
     * Starts at default, which can be null, until updateLink is first called.
     */
    private val _link by lazy { MutableLiveData(default) }
    val link: LiveData<String?> = _link

    val showRemoveText by lazy { MutableLiveData(_linkType == LinkType.POST) }
    val showClear by lazy { MutableLiveData(_linkType == LinkType.EXTRA) }

    private val _openGraphMetaExecutor = OpenGraphMetaExecutor()
    /**
     * switchMap drops the lookup for the old link whenever a new link value arrives.
     */
    val imageUrl by lazy { _link.switchMap(_openGraphMetaExecutor::getMetaImageUrl) }

    fun updateLink(link: String) {
        // Strips any prefixes and then adds them back, so the same address typed with or without a
        // prefix gives the same string.
        val url = link.removingWebsitePrefixes().addWebsitePrefixesIfNeeded()
        if (URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches()) {
            _link.value = url
        } else {
            // Invalid input is stored as "" rather than null, so observers can tell a rejected
            // entry from a link that was never set.
            _link.value = ""
        }
    }

}
