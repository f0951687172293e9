/*
 * Base activity for diffable screens: it lazily builds a ChannelsGroupieAdapter that reports
 * attached items back to the activity itself, finishes on back press, and tracks whether the user
 * left through onUserLeaveHint.
 */
package co.prisator.channels.ui.diffable

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class DiffableActivity<ViewBindingType: ViewBinding, SectionsType: DiffableSections<Type>, Type: DiffableSections.Type, CellFactory: DiffableCellFactory<SectionsType, Type>, ViewModel: DiffableViewModel<SectionsType, Type>> : AppCompatActivity(),
    DiffableBase<ViewBindingType, SectionsType, Type, CellFactory, ViewModel>, ChannelsGroupieAdapterListener {

    private val TAG = "DiffableActivity"

    /**
     * Becomes true when onUserLeaveHint fires and false again on any later user interaction; only
     * this class can write it.
     */
    var userBackgrounded = false
        private set

    override val rootAdapter: ChannelsGroupieAdapter by lazy { ChannelsGroupieAdapter(this) }

    abstract val viewBinding: ViewBindingType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        configureRootAdapter(this, this)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        userBackgrounded = false
    }

    override fun onUserLeaveHint() {
        userBackgrounded = true
        super.onUserLeaveHint()
    }

    fun startActivityNoAction(intent: Intent) {
        // Assigning flags replaces any flags already on the intent; FLAG_ACTIVITY_NO_USER_ACTION
        // keeps onUserLeaveHint from firing for this launch, so userBackgrounded is not set.
        intent.flags = Intent.FLAG_ACTIVITY_NO_USER_ACTION
        startActivity(intent)
    }
}
