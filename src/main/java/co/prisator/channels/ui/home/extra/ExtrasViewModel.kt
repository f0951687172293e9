/*
 * Backs the extras home screen. It queries the channel's categories that have extras, observes the
 * channel to drive the onboarding footer, and acts as a factory for one
 * ExtraCategorySectionViewModel per category. Each factory captures the screen's channel, member,
 * user, repository bundle and resource provider along with its category. getId gives the key under
 * which each category's view model is stored.
 */
package co.prisator.channels.ui.home.extra

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.ViewModelProviderFactory
import co.prisator.channels.ui.home.FooterType
import co.prisator.channels.ui.home.FooterViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf

class ExtrasViewModel(val channelValue: Channel, val currentChannelMember: ChannelMember,
                      val currentUser: User, private val _resourceProvider: MainResourceProviderIntf,
                      repositoryBundle: RepositoryBundleIntf) : RepositoryViewModel(repositoryBundle),
        ViewModelProviderFactory<Category, ExtraCategorySectionViewModel> {

    /**
     * The query runs once, on first access, and shouldShowEmptyFooter derives its value from this
     * same result.
     */
    val categoriesResult: LiveData<QueryResult<Category>> by lazy {
        categoryRepository.allCategoriesWithExtrasQuery(channelValue).execute()
    }

    val channel: LiveData<Channel> by lazy {
        channelRepository.getChannel(channelValue.id).flatMap { it }
    }

    /**
     * The footer reads the observed channel rather than channelValue.
     */
    val leaderOnboardingViewModel: FooterViewModel by lazy {
        FooterViewModel(channel, FooterType.EXTRA, repositoryBundle, _resourceProvider)
    }
    /**
     * Emits true whenever the query result lists no categories.
     */
    val shouldShowEmptyFooter by lazy {
        categoriesResult.map { result -> result.results.isEmpty() }
    }

    /**
     * The object keeps its own copy of the category, so each provider builds its section for that
     * category alone.
     */
    override fun create(model: Category) = object : ViewModelProviderFactory.ProviderFactory<Category> {

        val model: Category = model

        // Always builds an ExtraCategorySectionViewModel and casts it to T, whatever modelClass is
        // passed, so it matches only requests for viewModelClass or a supertype.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ExtraCategorySectionViewModel(
                channelValue,
                currentChannelMember,
                currentUser,
                model,
                repositoryBundle,
                _resourceProvider
            ) as T
    }

    val modelClass = Category::class.java
    override val viewModelClass = ExtraCategorySectionViewModel::class.java
    /**
     * Combines the channel's id and the category's id with + to form the key for this category's
     * view model.
     */
    override fun getId(model: Category) = channelValue.id + model.id
}
