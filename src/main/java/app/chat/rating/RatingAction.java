/*
 * Defines the set of actions a chat rating flow can receive, each a subclass of one abstract base.
 * Actions without data (Init, Open, Close, Expand, Collapse, Skip, Reset, Retry, Dismiss) are
 * offered as shared INSTANCE singletons. AgentAssigned, SendRating and FeedbackTextChanged carry a
 * value and compare by it, so a consumer can branch on the subclass and read the payload through
 * its getter.
 */
package app.chat.rating;

import model.Agent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RatingAction {

    public RatingAction() {
    }

    /**
     * The marker argument is ignored: subclasses pass null here, and the constructor only
     * delegates to the no-argument one.
     */
    public RatingAction(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public String toString() {
        // Gives data-free actions a readable name, e.g. Open.INSTANCE prints as Open; the three
        // value-carrying subclasses override this to show their field.
        return getClass().getSimpleName();
    }

    public static final class Init extends RatingAction {

        /**
         * These singletons don't override equals, so they match by identity: because the
         * constructor is public, a fresh new Init() can be made and is not equal to INSTANCE.
         */
        public static final Init INSTANCE = new Init();

        public Init() {
            super(null);
        }
    }

    public static final class AgentAssigned extends RatingAction {
        public final Agent agent;

        public AgentAssigned(Agent assignedAgent) {
            super(null);
            // A null agent is rejected with an exception before the field is assigned, so getAgent
            // never returns null.
            Intrinsics.checkNotNullParameter(assignedAgent, "assignedAgent");
            this.agent = assignedAgent;
        }

        public final Agent getAgent() {
            return agent;
        }

        @Override
        public boolean equals(Object o) {
            // Two instances are equal when their agents are equal by Agent.equals, which keeps
            // this consistent with hashCode below.
            return (this == o) || ((o instanceof AgentAssigned) && Intrinsics.areEqual(this.agent, ((AgentAssigned) o).agent));
        }

        @Override
        public int hashCode() {
            Agent assignedAgent = this.agent;
            return assignedAgent != null ? assignedAgent.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Rating(assignedAgent=" + this.agent + ")";
        }
    }

    public static final class Open extends RatingAction {

        public static final Open INSTANCE = new Open();

        public Open() {
            super(null);
        }
    }

    public static final class Close extends RatingAction {

        public static final Close INSTANCE = new Close();

        public Close() {
            super(null);
        }
    }

    public static final class Expand extends RatingAction {

        public static final Expand INSTANCE = new Expand();

        public Expand() {
            super(null);
        }
    }

    public static final class Collapse extends RatingAction {

        public static final Collapse INSTANCE = new Collapse();

        public Collapse() {
            super(null);
        }
    }

    public static final class Skip extends RatingAction {

        public static final Skip INSTANCE = new Skip();

        public Skip() {
            super(null);
        }
    }

    public static final class SendRating extends RatingAction {
        public final String feedback;

        public SendRating(String feedbackText) {
            super(null);
            // Unlike AgentAssigned, there is no null check here, so feedback may be null.
            this.feedback = feedbackText;
        }

        public final String getFeedback() {
            return feedback;
        }

        @Override
        public boolean equals(Object o) {
            // Intrinsics.areEqual is null-aware: new SendRating(null) equals another new
            // SendRating(null), and both hash to 0 below.
            return (this == o) || ((o instanceof SendRating) && Intrinsics.areEqual(this.feedback, ((SendRating) o).feedback));
        }

        @Override
        public int hashCode() {
            String feedbackText = this.feedback;
            return feedbackText != null ? feedbackText.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "SendRating(feedback=" + this.feedback + ")";
        }
    }

    public static final class Reset extends RatingAction {

        public static final Reset INSTANCE = new Reset();

        public Reset() {
            super(null);
        }
    }

    public static final class Retry extends RatingAction {

        public static final Retry INSTANCE = new Retry();

        public Retry() {
            super(null);
        }
    }

    public static final class Dismiss extends RatingAction {

        public static final Dismiss INSTANCE = new Dismiss();

        public Dismiss() {
            super(null);
        }
    }

    public static final class FeedbackTextChanged extends RatingAction {
        public final String feedback;

        public FeedbackTextChanged(String feedbackText) {
            super(null);
            // Same value semantics as SendRating, including a null feedback. Because the equals
            // check tests for this type, a FeedbackTextChanged never equals a SendRating holding
            // the same text.
            this.feedback = feedbackText;
        }

        public final String getFeedback() {
            return feedback;
        }

        @Override
        public boolean equals(Object o) {
            return (this == o) || ((o instanceof FeedbackTextChanged) && Intrinsics.areEqual(this.feedback, ((FeedbackTextChanged) o).feedback));
        }

        @Override
        public int hashCode() {
            String feedbackText = this.feedback;
            return feedbackText != null ? feedbackText.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "FeedbackTextChanged(feedback=" + this.feedback + ")";
        }
    }
}
