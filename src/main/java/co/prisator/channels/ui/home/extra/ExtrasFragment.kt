/*
 * Shows the extras list for one channel, built from a channel, the current channel member and the
 * current user passed in through the fragment arguments. newInstance writes those three values
 * under fixed keys, and onViewCreated reads them back. Only when all three are present does init
 * create the view model, adapter and footer. configureObservables then binds the view model's
 * empty-footer flag and category results to the footer and adapter for the life of the view.
 */
package co.prisator.channels.ui.home.extra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.databinding.FragmentExtrasBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.home.FooterView
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.util.putNonNullParcelable

class ExtrasFragment : Fragment() {
    /**
     * The binding is non-null only between onCreateView and onDestroyView. The two getters below
     * read through it and yield null outside that window, which is why every use of them is a safe
     * call.
     */
    private var _binding: FragmentExtrasBinding? = null
    val _footerView: FooterView? get() = _binding?.extrasFragmentFooter
    val _recyclerView: RecyclerView? get() = _binding?.extrasFragmentRecyclerView

    lateinit var _adapter: ExtrasAdapter

    lateinit var _viewModel: ExtrasViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentExtrasBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each value is read only when its key is present, and the keys match the ones newInstance
        // writes. If any of the three is null, init never runs, so the view gets no adapter and no
        // observers.
        val _channel = arguments?.takeIf { it.containsKey("CHANNEL") }?.getParcelable<Channel>("CHANNEL")
        val _currentChannelMember = arguments?.takeIf { it.containsKey("CURRENT_CHANNEL_MEMBER") }?.getParcelable<ChannelMember>("CURRENT_CHANNEL_MEMBER")
        val _currentUser = arguments?.takeIf { it.containsKey("CURRENT_USER") }?.getParcelable<User>("CURRENT_USER")
        if (_channel != null && _currentChannelMember != null && _currentUser != null) {
            init(_channel, _currentChannelMember, _currentUser)
        }
    }

    fun init(channel: Channel, currentChannelMember: ChannelMember, currentUser: User) {
        // The provider is scoped to this fragment. The factory runs only when no ExtrasViewModel
        // is stored for it yet, so after a configuration change the kept model is returned and
        // these arguments are not used again.
        _viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ExtrasViewModel(
                    channel,
                    currentChannelMember,
                    currentUser,
                    MainResourceProvider(ChannelsApplicationManager.applicationContext),
                    RepositoryBundle()
                ) as T
            }
        })[ExtrasViewModel::class.java]

        _adapter = ExtrasAdapter(_viewModel, requireActivity() as AppCompatActivity, viewLifecycleOwner)
        // Clearing the item animator stops RecyclerView from animating item changes when new
        // category results are bound.
        _recyclerView?.itemAnimator = null
        _recyclerView?.setAdapter(_adapter)
        _footerView?.configure(viewLifecycleOwner, _viewModel.leaderOnboardingViewModel)

        // This must come after _viewModel and _adapter are assigned, because both are lateinit and
        // configureObservables reads them.
        configureObservables()
    }

    fun configureObservables() {
        // Bindings use viewLifecycleOwner so their observers end with the view, before _binding is
        // cleared in onDestroyView.
        _viewModel.shouldShowEmptyFooter.bindVisible(
            viewLifecycleOwner,
            _footerView
        )
        _viewModel.categoriesResult.bind(
            viewLifecycleOwner,
            _adapter,
        )
    }

    companion object {
        /**
         * The keys written here must match the ones onViewCreated checks, or init is skipped.
         */
        fun newInstance(channel: Channel, currentChannelMember: ChannelMember, currentUser: User): ExtrasFragment {
            val fragment = ExtrasFragment()
            val args = Bundle()
            args.putNonNullParcelable("CHANNEL", channel)
            args.putNonNullParcelable("CURRENT_CHANNEL_MEMBER", currentChannelMember)
            args.putNonNullParcelable("CURRENT_USER", currentUser)
            fragment.setArguments(args)
            return fragment
        }
    }
}
