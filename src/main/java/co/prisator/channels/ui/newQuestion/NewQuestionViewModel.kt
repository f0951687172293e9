/*
 * Holds the draft question title and the inputs of the new-question screen, and creates the
 * question through the repository bundle. setQuestionTitle stores each edit and switches the
 * header's send action on or off. createQuestion sends the stored title to the question repository
 * under the channel's id and forwards the completion handler unchanged. onCleared also clears the
 * repository bundle.
 */
package co.prisator.channels.ui.newQuestion

import androidx.lifecycle.MutableLiveData

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Question
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel

class NewQuestionViewModel (
    val channelModel: Channel,
    val currentChannelMemberValue: ChannelMember,
    val currentUserValue: User,
    private val _resourceProvider: NewQuestionResourceProviderIntf,
    private val _repositoryBundle: RepositoryBundleIntf,
    val headerViewModel: HeaderViewViewModel
) : RepositoryViewModel(_repositoryBundle) {

    /**
     * This starts as an empty string and is only ever set to non-null strings, so it is not null
     * once created.
     */
    private val _questionTitle: MutableLiveData<String> by lazy {
        MutableLiveData("")
    }

    fun createQuestion(completionHandler: (newQuestion: Question?) -> Unit){
        // The repository is called only when the value is non-null; otherwise the completion
        // handler is never invoked.
        _questionTitle.value?.let {
            _repositoryBundle.questionRepository.createQuestion(
                    channelId = channelModel.id,
                    text = it,
                    completionHandler = completionHandler)
        }
    }

    override fun onCleared() {
        super.onCleared()
        _repositoryBundle.onCleared()
    }

    fun setQuestionTitle(title : String){
        _questionTitle.value = title
        // An empty title such as "" turns the send action off. Any other text, including " ",
        // turns it on, since whitespace is not trimmed.
        if (title.isEmpty()){
            headerViewModel.setShowActionButtonActive(false)
        } else {
            headerViewModel.setShowActionButtonActive(true)
        }
    }

}
