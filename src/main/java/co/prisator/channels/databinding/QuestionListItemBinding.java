/*
 * Holds typed references to the views of one question list row, so callers read fields instead of
 * calling findViewById. A concrete subclass builds the views from a mapped bindings array and
 * hands each one to the constructor here. The constructor also passes the binding component, root
 * and local field count up to ViewDataBinding. The static bind methods attach to an already
 * inflated row view through ViewDataBinding.bind, using a fixed numeric layout argument and either
 * the default or a given binding component.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.ui.customViews.BadgeView;
import co.prisator.channels.ui.profileImage.ProfileImageView;

public abstract class QuestionListItemBinding extends ViewDataBinding {

	@NonNull
	public final BadgeView badgeView;

	@NonNull
	public final Guideline centerGuideline;

	@NonNull
	public final ImageView leaderAnswerQuestionImage;

	@NonNull
	public final TextView leaderAnswerQuestionText;

	@NonNull
	public final View leaderRepliedBackground;

	@NonNull
	public final ImageView leaderRepliedBadge;

	@NonNull
	public final TextView leaderRepliedText;

	@NonNull
	public final View questionBottomDivider;

	@NonNull
	public final TextView questionDate;

	/**
	 * A Group draws nothing itself; setting its visibility applies to every view it references
	 * inside the ConstraintLayout, so one call shows or hides a whole block of the row.
	 */
	@NonNull
	public final Group questionLeaderAnswerQuestionGroup;

	@NonNull
	public final Group questionLeaderBadgeGroup;

	@NonNull
	public final ImageView questionListItemBadge;

	@NonNull
	public final ImageButton questionMenuButton;

	@NonNull
	public final ProfileImageView questionProfileImage;

	@NonNull
	public final TextView questionTitle;

	@NonNull
	public final LinearLayout rightLayoutContainer;

	@NonNull
	public final ConstraintLayout root;

	/**
	 * Only assigns fields; every view arrives already cast by the caller, and _localFieldCount
	 * tells the base class how many observable fields it must track.
	 */
	public QuestionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, BadgeView badgeView, Guideline centerGuideline, ImageView leaderAnswerQuestionImage, TextView leaderAnswerQuestionText, View leaderRepliedBackground, ImageView leaderRepliedBadge, TextView leaderRepliedText, View questionBottomDivider, TextView questionDate, Group questionLeaderAnswerQuestionGroup, Group questionLeaderBadgeGroup, ImageView questionListItemBadge, ImageButton questionMenuButton, ProfileImageView questionProfileImage, TextView questionTitle, LinearLayout rightLayoutContainer, ConstraintLayout root) {
		super(_bindingComponent, _root, _localFieldCount);
		this.badgeView = badgeView;
		this.centerGuideline = centerGuideline;
		this.leaderAnswerQuestionImage = leaderAnswerQuestionImage;
		this.leaderAnswerQuestionText = leaderAnswerQuestionText;
		this.leaderRepliedBackground = leaderRepliedBackground;
		this.leaderRepliedBadge = leaderRepliedBadge;
		this.leaderRepliedText = leaderRepliedText;
		this.questionBottomDivider = questionBottomDivider;
		this.questionDate = questionDate;
		this.questionLeaderAnswerQuestionGroup = questionLeaderAnswerQuestionGroup;
		this.questionLeaderBadgeGroup = questionLeaderBadgeGroup;
		this.questionListItemBadge = questionListItemBadge;
		this.questionMenuButton = questionMenuButton;
		this.questionProfileImage = questionProfileImage;
		this.questionTitle = questionTitle;
		this.rightLayoutContainer = rightLayoutContainer;
		this.root = root;
	}

	@NonNull
	public static QuestionListItemBinding bind(@NonNull View view) {
		// Delegates with the process-wide default component from DataBindingUtil, so callers that
		// never configured one still get a binding.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static QuestionListItemBinding bind(@NonNull View view,
			@Nullable Object component) {
		// The cast holds only if the binding ViewDataBinding.bind returns for this view is of this
		// class; component is forwarded unchanged and may be null.
		return (QuestionListItemBinding) ViewDataBinding.bind(component, view, 2131558672);
	}
}
