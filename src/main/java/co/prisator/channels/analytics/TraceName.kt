package co.prisator.channels.analytics

//
// Enum for the names/events logged for traces done in Firebase
//
// See TraceManager

enum class TraceName (val eventString: String) {
    /**
     * eventString is the trace name handed to Firebase newTrace.
     */
    VPB_RETRIEVAL_METHOD("VPB_RETRIEVAL_METHOD"),
    UPLOAD("UPLOAD"),
}
