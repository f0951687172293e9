/*
 * An IllegalStateException that logs its message as soon as it is constructed. The message is
 * split with ArrowLogMessageWrapper, and each piece goes to ArrowLogger in order. Logging happens
 * even if the exception is never thrown.
 */
package app.beacon.state;

import com.melvinia.beacon.internal.core.util.ArrowLogMessageWrapper;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import logging.ArrowLogger;

public final class LoggingIllegalStateException extends IllegalStateException {
    public LoggingIllegalStateException(String s) {
        super(s);
        Intrinsics.checkNotNullParameter(s, "s");
        // Runs after super and the null check, so only a non-null message ever reaches the logger.
        logWrapped(s);
    }

    public final void logWrapped(String message) {
        Iterator<String> iterator = new ArrowLogMessageWrapper(0, 0, 3, null).wrap(message).iterator();
        while (iterator.hasNext()) {
            ArrowLogger.log(iterator.next());
        }
    }
}
