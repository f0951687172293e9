/*
 * Lists the members of one channel, passed in the launch intent, with a spinner that narrows the
 * list and a button that opens member management. onCreate inflates the binding, builds
 * MemberDirectoryViewModel through a factory, then wires the recycler view, the filter and the
 * header. The lazy view properties read _binding, so they must not be touched before that
 * inflation. The adapter and filter setup read _viewModel, so they must run after it exists.
 * Picking a spinner row calls updateQuery with the row position, and the view model's queryResult
 * feeds the list adapter.
 */
package co.prisator.channels.ui.memberDirectory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityMemberDirectoryBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.profile.ProfileResourceProvider
import co.prisator.channels.ui.profile.ProfileViewManager
import co.prisator.channels.ui.queryableListComponent.QueryableListAdapter
import co.prisator.channels.util.MCAuthableLinks
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra

class MemberDirectoryActivity : AppCompatActivity() {
    private lateinit var _binding: ActivityMemberDirectoryBinding
    private lateinit var _viewModel: MemberDirectoryViewModel

    /**
     * Each view is looked up once on first read, which has to come after onCreate sets _binding.
     */
    private val _membersRecyclerView by lazy {_binding.activityMembersRecyclerView}
    private val _headerView by lazy {_binding.activityMembersHeader}
    private val _filterSpinner by lazy {_binding.activityMembersFilterSpinner}
    private val _manageMembersButton by lazy {_binding.activityMembersManageMembersButton}
    private val _membersFilterSpinnerContainer by lazy {_binding.activityMembersFilterSpinnerContainer}

    /**
     * Builds the member list adapter from the view model's cell provider and binds queryResult to
     * it, so new query results reach the list.
     */
    private fun configureAdapter(channel: Channel) {
        val adapter = object : QueryableListAdapter<ChannelMember, MemberItemViewModel, MemberViewHolder>(
                R.layout.view_member,
                _viewModel.channelMemberCellProvider,
                this
        ) {
            override fun createViewHolder(lifecycleOwner: LifecycleOwner, view: View): MemberViewHolder {
                return MemberViewHolder(lifecycleOwner, view)
            }

            // The click delegate is assigned on every bind, and a click opens the profile of the
            // ChannelMember the holder reports, within the channel given to configureAdapter.
            override fun onBindViewHolder(viewHolder: MemberViewHolder) {
                viewHolder.delegate = object : MemberViewHolderDelegate {
                    override fun onItemClicked(channelMember: ChannelMember) {
                        ProfileViewManager.presentProfile(this@MemberDirectoryActivity, channel, channelMember)
                    }
                }
            }
        }

        _membersRecyclerView.layoutManager = LinearLayoutManager(this)
        _viewModel.queryResult.bind(this, adapter)
        // Lets the RecyclerView assume adapter changes do not alter its own size, so it can skip
        // laying out its own bounds on each update.
        _membersRecyclerView.setHasFixedSize(true)
        _membersRecyclerView.adapter = adapter
    }

    private fun configureFilter(filterType: MemberDirectoryFilterType?) {
        val adapter = ArrayAdapter.createFromResource(this, R.array.member_filter_options, R.layout.item_filter)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        _filterSpinner.adapter = adapter
        // updateQuery receives the raw row position, not an enum value, so the row order of
        // member_filter_options decides which query runs.
        _filterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                _viewModel.updateQuery(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                pass
            }
        }

        // The listener is installed before the initial selection is set, so the starting filter is
        // reported through onItemSelected like any later pick.
        setInitialFilterSelection(filterType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMemberDirectoryBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        val channel = intent.getNonNullParcelableExtra<Channel>(CHANNEL)
        // The filter is optional: a missing FILTER extra yields -1, which becomes null and later
        // selects the first row. Any other value is read as an enum ordinal, for example 2 gives
        // disengaged.
        val filterTypeOrdinal = intent.getIntExtra(FILTER, -1)
        val filterType = if (filterTypeOrdinal == -1) {
            null
        } else {
            MemberDirectoryFilterType.values()[filterTypeOrdinal]
        }

        // The factory only runs when the activity's view model store has no
        // MemberDirectoryViewModel yet. After a configuration change the stored instance is
        // reused, still holding the channel from its first creation.
        val viewModelFactoryProducer = {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return MemberDirectoryViewModel(
                            channel,
                            MainResourceProvider(applicationContext),
                            ProfileResourceProvider(applicationContext),
                            RepositoryBundle()
                    ) as T
                }
            }
        }
        _viewModel = ViewModelLazy(
                MemberDirectoryViewModel::class,
                {this.viewModelStore},
                viewModelFactoryProducer
        ).value

        _viewModel.shouldShowFilter.bindVisible(this, _membersFilterSpinnerContainer)

        configureAdapter(_viewModel.channel)
        configureFilter(filterType)
        _headerView.configure(
                lifecycleOwner = this,
                delegate = object: HeaderViewDelegate {
                    override fun onHeaderActionPressed() {
                        //This view has an ActionConfiguration of NONE
                        pass
                    }

                    override fun onHeaderBackPressed() {
                        this@MemberDirectoryActivity.finish()
                    }
                },
                headerViewViewModel = HeaderViewViewModel(
                        backConfiguration = HeaderViewViewModel.BackConfiguration.ARROW,
                        headerTitle = MutableLiveData(getString(R.string.manager_member_title)),
                        actionConfiguration = HeaderViewViewModel.ActionConfiguration.NONE,
                        _resourceProvider = HeaderViewResourceProvider(applicationContext)
                )
        )

        // Opens member management for the view model's channel.
        _manageMembersButton.setOnClickListener {
            MCAuthableLinks.openManageMembers(this, _viewModel.channel)
        }
    }

    /**
     * Spinner rows follow the enum's declaration order, so each filter selects the position equal
     * to its ordinal; for example, ALL selects row 3. null falls back to row 0, the same row as
     * activeStatus.
     */
    private fun setInitialFilterSelection(filterType: MemberDirectoryFilterType?) {
        if(filterType == null)
            _filterSpinner.setSelection(0)
        else {
            when (filterType) {
                MemberDirectoryFilterType.activeStatus -> _filterSpinner.setSelection(0)
                MemberDirectoryFilterType.engaged -> _filterSpinner.setSelection(1)
                MemberDirectoryFilterType.disengaged -> _filterSpinner.setSelection(2)
                MemberDirectoryFilterType.ALL -> _filterSpinner.setSelection(3)
            }
        }
    }

    companion object {
        private const val CHANNEL = "CHANNEL"
        private const val FILTER = "FILTER"

        /**
         * Stores the filter as its ordinal, which onCreate turns back into the enum.
         */
        fun getIntent(context: Context, channel: Channel, filterType: MemberDirectoryFilterType): Intent {
            return Intent(context, MemberDirectoryActivity::class.java).apply {
                putNonNullParcelableExtra(CHANNEL, channel)
                putExtra(FILTER, filterType.ordinal)
                // With SINGLE_TOP, launching while this activity is already on top of the task
                // reuses that instance instead of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
