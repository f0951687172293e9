/*
 * Navigation drawer that inflates its layout when constructed and stays empty until configure
 * wires it to a ChannelListViewModel. configure binds the channel query result to a list adapter,
 * binds the shutdown banner's visibility, text and link to the view model's LiveData, and then
 * attaches the adapter to the RecyclerView. Item taps are forwarded to the supplied
 * ChannelNavigationDelegate.
 */
package co.prisator.channels.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.prisator.channels.R
import co.prisator.channels.databinding.ChannelsNavigationViewBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.queryableListComponent.QueryableListAdapter

import com.google.android.material.navigation.NavigationView

class ChannelNavigationView constructor(context: Context, attrs: AttributeSet?) : NavigationView(context, attrs) {

    /**
     * Assigned only in configure, and reading it earlier throws.
     */
    private lateinit var _viewModel: ChannelListViewModel

    private lateinit var _binding: ChannelsNavigationViewBinding

    /**
     * These lazy view lookups depend on _binding, which init assigns before any of them can be
     * read.
     */
    private val recyclerView: RecyclerView by lazy {
        _binding.recyclerView
    }
    private val shutdownMessage: TextView by lazy {
        _binding.navigationViewShutdownMessage
    }
    private val shutdownLink: TextView by lazy {
        _binding.navigationViewShutdownLink
    }
    private val shutdownVisibilityGroup: Group by lazy {
        _binding.shutdownVisibilityGroup
    }

    init {
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Passing true attaches the inflated layout directly as a child of this view.
        _binding = ChannelsNavigationViewBinding.inflate(li, this, true)
    }

    fun configure(
        activity: AppCompatActivity,
        lifecycleOwner: LifecycleOwner,
        viewModel: ChannelListViewModel,
        callback: ChannelNavigationDelegate
    ) {
        _viewModel = viewModel

        // The view model is passed as the factory that supplies each cell's ChannelCellViewModel.
        val adapter = object : QueryableListAdapter<Channel, ChannelCellViewModel, ChannelViewHolder>(
            R.layout.channel_cell,
            viewModel,
            activity
        ) {
            override fun createViewHolder(
                lifecycleOwner: LifecycleOwner,
                view: View
            ): ChannelViewHolder {
                return ChannelViewHolder(lifecycleOwner, view)
            }

            override fun onBindViewHolder(viewHolder: ChannelViewHolder) {
                // Each bind installs a new delegate, so a recycled holder always reports to the
                // current callback.
                viewHolder.delegate = object : ChannelViewHolderDelegate {
                    override fun onItemClicked(channel: Channel) {
                        callback.onChannelSelected(channel)
                    }
                }
            }
        }

        _viewModel.channelsQueryResult.bind(lifecycleOwner, adapter)
        _viewModel.showShutdownBanner.bindVisible(lifecycleOwner, shutdownVisibilityGroup)
        _viewModel.shutdownMessage.bind(lifecycleOwner, shutdownMessage)
        _viewModel.shutdownURLTitle.bind(lifecycleOwner, shutdownLink)
        // A null or empty URL removes the click listener so the link does nothing. Otherwise a tap
        // opens the URL through an ACTION_VIEW intent, and startActivity throws if no app can
        // handle it.
        _viewModel.shutdownUrl.bind(lifecycleOwner, { url ->
            if (url.isNullOrEmpty()) {
                shutdownLink.setOnClickListener(null)
            } else {
                shutdownLink.setOnClickListener {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        })
        // Tells the RecyclerView that its own size does not change when adapter contents change,
        // which lets it skip relayout.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }
}
