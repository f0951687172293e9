/*
 * Keeps running Firebase Performance traces in a map keyed by a caller-chosen id, so startTrace,
 * addAttribute and stopTrace act on one trace when given the same id.
 */
package co.prisator.channels.analytics

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace

//
// This class provides the functionality to start and stop traces.
// The traces are for Firebase.
//

object TraceManager {

    @JvmField
    val traces = mutableMapOf<String, Trace>()

    fun addAttribute(attribute: TraceAttribute, id: String) {
        val trace: Trace? = traces[id]
        if (trace != null) {
            trace.putAttribute(attribute.attributeName, attribute.attributeValue)
        }
    }

    fun startTrace(name: TraceName, id: String, vararg attributes: TraceAttribute): String {
        // Starting an id that is already in the map leaves the existing trace untouched and drops
        // the new name and attributes.
        if (traces.containsKey(id)) {
            return id
        }
        val trace = Firebase.performance.newTrace(name.eventString)
        // The trace is stored before the attributes are added because addAttribute looks it up by
        // id.
        traces[id] = trace
        attributes.forEach {
            addAttribute(it, id)
        }
        trace.start()
        return id
    }

    fun stopTrace(id: String) {
        val trace: Trace? = traces[id]
        trace?.stop()
        // Removing the entry lets the id start a fresh trace later, and an unknown id does
        // nothing.
        traces.remove(id)
    }
}
