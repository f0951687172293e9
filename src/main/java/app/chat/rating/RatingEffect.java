/*
 * Describes the effects the rating flow can emit. Dismiss and Reset are data-free singletons, and
 * CloseRating carries the RatingOutput that records how the rating ended.
 */
package app.chat.rating;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RatingEffect {

    public RatingEffect() {
    }

    public RatingEffect(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final class Dismiss extends RatingEffect {

        public static final Dismiss INSTANCE = new Dismiss();

        public Dismiss() {
            super(null);
        }
    }

    public static final class Reset extends RatingEffect {

        public static final Reset INSTANCE = new Reset();

        public Reset() {
            super(null);
        }
    }

    public static final class CloseRating extends RatingEffect {
        public final RatingOutput output;

        public CloseRating(RatingOutput output) {
            super(null);
            // The output is mandatory: a null output throws before construction completes, so
            // getOutput never returns null.
            Intrinsics.checkNotNullParameter(output, "output");
            this.output = output;
        }

        public final RatingOutput getOutput() {
            return output;
        }

        @Override
        public boolean equals(Object o) {
            // Equality follows RatingOutput.equals. Since Sent and Skipped keep Object's identity
            // equality, two CloseRating effects match only when they hold the same output
            // instance, such as Sent.INSTANCE.
            return (this == o) || ((o instanceof CloseRating) && Intrinsics.areEqual(this.output, ((CloseRating) o).output));
        }

        @Override
        public int hashCode() {
            RatingOutput ratingOutput = this.output;
            return ratingOutput != null ? ratingOutput.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Close(output=" + this.output + ")";
        }
    }
}
