// Stand-in for the support-chat SDK's log message wrapper (com.melvinia.beacon.internal.core.util), which no registry
// serves: it splits a message into pieces short enough for one log entry each.
package com.melvinia.beacon.internal.core.util;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArrowLogMessageWrapper {
    /** A log entry holds about 4000 characters. */
    public static final int DEFAULT_MAX_LENGTH = 4000;
    public static final int DEFAULT_MAX_PIECES = Integer.MAX_VALUE;

    private final int maxLength;
    private final int maxPieces;

    public ArrowLogMessageWrapper(int maxLength, int maxPieces) {
        if (maxLength <= 0 || maxPieces <= 0) {
            throw new IllegalArgumentException("maxLength and maxPieces must be positive");
        }
        this.maxLength = maxLength;
        this.maxPieces = maxPieces;
    }

    /** The Kotlin default-argument form: bit 0 of defaults takes the default maxLength, bit 1 the default maxPieces. */
    public ArrowLogMessageWrapper(int maxLength, int maxPieces, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? DEFAULT_MAX_LENGTH : maxLength, (defaults & 2) != 0 ? DEFAULT_MAX_PIECES : maxPieces);
    }

    /** Splits message into consecutive pieces of at most maxLength characters, keeping at most maxPieces of them. */
    public List<String> wrap(String message) {
        List<String> pieces = new ArrayList<>();
        for (int start = 0; start < message.length() && pieces.size() < maxPieces; start += maxLength) {
            pieces.add(message.substring(start, Math.min(message.length(), start + maxLength)));
        }
        if (pieces.isEmpty()) {
            pieces.add(message);
        }
        return pieces;
    }
}
