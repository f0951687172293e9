/*
 * Names the two ways a rating can end, Sent or Skipped, each a data-free singleton. Neither
 * overrides equals, so outputs compare by identity and code should use the INSTANCE fields.
 */
package app.chat.rating;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RatingOutput {

    public RatingOutput() {
    }

    public RatingOutput(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Sent extends RatingOutput {

        public static final Sent INSTANCE = new Sent();

        public Sent() {
            super(null);
        }
    }

    public static final class Skipped extends RatingOutput {

        public static final Skipped INSTANCE = new Skipped();

        public Skipped() {
            super(null);
        }
    }
}
