/*
 * Shows one comment on a post together with its replies, on top of the generic
 * MessagesListActivity with comment-reply bindings, sections, cell factory, upload service and
 * view model. The view model is built lazily from the intent extras that getIntent writes and is
 * handed to the cell factory. The activity answers cell callbacks by passing play, record and menu
 * events to that view model. With no comment in the intent, the screen opens straight into the
 * recorder, the first message created becomes the comment, and deleting that comment closes the
 * screen.
 */
package co.prisator.channels.ui.commentReplies

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.databinding.ActivityCommentRepliesBinding
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.messagesListComponent.MessagesListActivity
import co.prisator.channels.ui.post.CommentCellViewModel
import co.prisator.channels.ui.post.CommentViewItem
import co.prisator.channels.ui.recorder.RecorderState
import co.prisator.channels.ui.recorder.VideoRecorderBottomSheet
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.uploads.message.commentReply.CommentReplyUpload
import co.prisator.channels.util.uploads.message.commentReply.CommentReplyUploadService
import com.xwray.groupie.Item
import kotlinx.coroutines.launch

class CommentRepliesActivity :
  MessagesListActivity<
          ActivityCommentRepliesBinding,
          CommentRepliesViewSections,
          CommentRepliesSectionType,
          CommentRepliesCellFactory,
          CommentReplyUpload,
          CommentReplyUploadService,
          CommentRepliesViewModel,
          >(),
  CommentRepliesDiffableCellFactoryDelegate {

  override val viewBinding: ActivityCommentRepliesBinding
    by lazy {
      ActivityCommentRepliesBinding.inflate(layoutInflater)
    }

  /**
   * COMMENT and PUSH_INFO are optional and checked with hasExtra first. CHANNEL, POST,
   * CURRENT_CHANNEL_MEMBER and CURRENT_USER are read as non-null inside the factory, so an intent
   * not built by getIntent must still carry all four. Because the instance is kept in
   * viewModelStore, the factory runs only when no CommentRepliesViewModel is stored yet; a
   * recreated activity gets the existing one back.
   */
  override val viewModel: CommentRepliesViewModel by lazy {
    val commentIntent: CommentWrapper? =
      if (intent.hasExtra("COMMENT"))
        intent.getNonNullParcelableExtra("COMMENT")
      else
        null

    val pushInfo: PushInfo? =
      if (intent.hasExtra("PUSH_INFO"))
        intent.getNonNullParcelableExtra("PUSH_INFO")
      else
        null

    val viewModelFactory = object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val channel: Channel = intent.getNonNullParcelableExtra("CHANNEL")
        val post: Post = intent.getNonNullParcelableExtra("POST")
        val currentChannelMember: ChannelMember =
          intent.getNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER")
        val currentUser: User = intent.getNonNullParcelableExtra("CURRENT_USER")

        val commentResources = CommentResourceProvider(applicationContext)
        val mainResources = MainResourceProvider(applicationContext)

        return CommentRepliesViewModel(
          channel,
          post,
          currentChannelMember,
          currentUser,
          commentIntent,
          pushInfo,
          commentResources,
          mainResources,
          RepositoryBundle()
        ) as T
      }
    }

    ViewModelLazy(
      CommentRepliesViewModel::class,
      storeProducer = { viewModelStore },
      factoryProducer = { viewModelFactory }
    ).value
  }

  /**
   * The cell factory is created on first access, and that access also forces the view model and
   * its intent reads.
   */
  override val cellFactory: CommentRepliesCellFactory by lazy {
    CommentRepliesCellFactory(viewModel, this, this, this)
  }

  override val recorderView: VideoRecorderBottomSheet
    get() = viewBinding.commentRecorderView

  /**
   * Stays null until onCreate assigns it from the binding.
   */
  override var recyclerView: RecyclerView? = null

  override val bottomSheetView: View
    get() = viewBinding.commentRecorderBottomSheet

  override val loadingBackground: View
    get() = viewBinding.loadingBackground.root

  override val headerView: HeaderView
    get() = viewBinding.commentHeaderView

  /**
   * Runs for every created message; once commentValue is set, later messages are replies and leave
   * it unchanged.
   */
  override fun onMessageCreated(message: Message) {
    if (viewModel.commentValue != null) {
      return
    }

    // With no comment set yet, the newly created message becomes the comment.
    viewModel.commentValue = CommentWrapper(
      channelId = viewModel.channel.id,
      postId = viewModel.post.id,
      message = message
    )
  }

  override fun onClick(item: Item<*>, view: View) {
    pass
  }

  /**
   * This is also the delete callback handed to the options menu in onMenuPressed. Deleting a reply
   * keeps the screen open.
   */
  override fun onMessageDeleted(message: Message) {
    if (message.id != viewModel.commentValue?.messageId) {
      return
    }

    // the comment itself was deleted, so close the screen
    finish()
  }

  /**
   * Hides the loading view that covers the list while sections load, unless onCreate already hid
   * it for a new comment.
   */
  override fun sectionsLoaded() {
    hideLoadingView()
  }

  /**
   * Equality with the current comment's message picks the analytics event; while commentValue is
   * null, every playback is tracked as a reply.
   */
  override fun playbackWanted(message: Message) {
    if (message == viewModel.commentValue?.message) {
      viewModel.trackPlayComment(message)
    } else {
      viewModel.trackPlayReply(message)
    }
  }

  /**
   * A recording started before a comment exists becomes the comment itself; after that, recordings
   * are replies.
   */
  override fun onRecordingStarted(recorderState: RecorderState) {
    if (viewModel.commentValue == null) {
      viewModel.trackRecordComment(recorderState)
    } else {
      viewModel.trackRecordReply(recorderState)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // recyclerView is first assigned here; the base onCreate above still sees null.
    recyclerView = viewBinding.recyclerView

    // Plain getParcelableExtra yields null for absent extras. If both are present, the autoplay
    // check runs on the comment (comment ?: reply), but setInitialPlayingId then plays the reply.
    // For example, an intent with comment C and reply R checks C and starts R.
    val comment: CommentWrapper? = intent.getParcelableExtra("COMMENT")
    val commentReply: CommentReplyWrapper? = intent.getParcelableExtra("REPLY")
    (comment ?: commentReply)?.let { item ->
      viewModel.shouldAutoPlayMessage(item) {
        if (it) {
          setInitialPlayingId(comment, commentReply)
        }
      }
    }

    // With no comment to show, there is nothing to load, so the loading cover is removed and the
    // recorder opens for a new comment.
    if (comment == null) {
      loadingBackground.visibility = View.GONE
      expandRecorderBottomSheet()
    }
  }

  /**
   * Sets the message to start playing: the reply if one is given, otherwise the comment.
   *
   * - [comment]: the comment, used when [commentReply] is null.
   * - [commentReply]: the reply to play, if any.
   */
  fun setInitialPlayingId(comment: CommentWrapper?, commentReply: CommentReplyWrapper?) {
    // When both arguments are null, nothing is logged and no playing id is set.
    if (commentReply != null) {
      Log.info(
          this,
          "Autoplay comment reply",
          mapOf(
            ChannelsKey.CHANNEL_ID to commentReply.channelId,
            ChannelsKey.POST_ID to commentReply.postId,
            ChannelsKey.COMMENT_ID to commentReply.commentId,
            ChannelsKey.COMMENT_REPLY_ID to commentReply.messageId,
          )
      )
      viewModel.setPlayingMessageId(commentReply.message.id)
    } else if (comment != null) {
      Log.info(
          this,
          "Set playing comment (autoplay if not viewed before)",
          mapOf(
            ChannelsKey.CHANNEL_ID to comment.channelId,
            ChannelsKey.POST_ID to comment.postId,
            ChannelsKey.COMMENT_ID to comment.messageId,
          )
      )
      viewModel.setPlayingMessageId(comment.message.id)
    }
  }

  // Shows the message options menu for a comment / reply cell
  override fun onMenuPressed(commentViewItem: CommentViewItem, viewModel: CommentCellViewModel) {
    lifecycleScope.launch {
      val channelMember = this@CommentRepliesActivity.viewModel.getChannelMember(
        viewModel.message.creatorId
      )
      val currentMember = this@CommentRepliesActivity.viewModel.getCurrentUserChannelMember()
      presentMessageOptions(
        commentViewItem.menuAnchor,
        viewModel,
        channelMember,
        currentMember,
        this@CommentRepliesActivity.viewModel
          .adminsCanDeleteMemberMessages,
        { onMessageDeleted(it) }
      )
    }
  }

  companion object {
    /**
     * The four required extras are always written; the optional ones are written only when
     * non-null, which is what the hasExtra checks in viewModel rely on. FLAG_ACTIVITY_SINGLE_TOP
     * reuses an instance already at the top of the task instead of stacking a second one.
     */
    fun getIntent(
      context: Context,
      channel: Channel,
      post: Post,
      currentChannelMember: ChannelMember,
      currentUser: User,
      comment: CommentWrapper? = null,
      reply: CommentReplyWrapper? = null,
      pushInfo: PushInfo? = null,
    ): Intent {
      return Intent(context, CommentRepliesActivity::class.java).apply {
        putNonNullParcelableExtra("CHANNEL", channel)
        putNonNullParcelableExtra("POST", post)
        putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
        putNonNullParcelableExtra("CURRENT_USER", currentUser)
        comment?.let {
          putNonNullParcelableExtra("COMMENT", it)
        }
        reply?.let {
          putNonNullParcelableExtra("REPLY", it)
        }
        pushInfo?.let {
          putNonNullParcelableExtra("PUSH_INFO", it)
        }
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
      }
    }
  }
}
