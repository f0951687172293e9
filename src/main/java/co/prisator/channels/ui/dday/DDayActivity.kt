/*
 * Shows a message screen. A factory builds DDayViewModel from a new repository bundle and resource
 * provider, the message and read-more visibility are bound to the layout, and tapping read-more
 * opens the configured learn-more URL in another app. The view model must exist before binding,
 * and a failed launch falls back to a toast.
 */
package co.prisator.channels.ui.dday

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityDdayBinding
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.main.MainResourceProvider

class DDayActivity : androidx.appcompat.app.AppCompatActivity() {

    private val _viewBinding: ActivityDdayBinding by lazy { ActivityDdayBinding.inflate(layoutInflater) }

    private lateinit var _viewModel: DDayViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return DDayViewModel(RepositoryBundle(), MainResourceProvider(this@DDayActivity)) as T
            }
        }

        // Returns the instance kept in this activity's view model store, so a recreated activity
        // reuses it; the factory runs only when no instance is stored.
        _viewModel = ViewModelLazy(DDayViewModel::class, { this.viewModelStore }, { viewModelFactory }).value


        setContentView(_viewBinding.root)

        _viewModel.message.bind(this, _viewBinding.messageTextView)
        _viewModel.shouldShowReadMoreButton.bindVisible(this, _viewBinding.readMoreContainerView)

        _viewBinding.readMoreContainerView.setOnClickListener {
            try {
                // A null URL becomes an empty URI. Any exception from starting the view intent,
                // such as no app being able to handle it, is caught and reported with a toast.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(FeatureManager.shutdownMessageLearnMoreURLChannelList.stringValue ?: "")
                    )
                )
            } catch (ex: Exception) {
                Toast.makeText(this, R.string.dday_open_url_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
