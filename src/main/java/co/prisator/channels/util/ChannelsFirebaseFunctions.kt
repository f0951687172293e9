/*
 * Invokes Firebase HTTPS callables either with a completion callback or by blocking on the task.
 * The raw-data overloads send a String-keyed map and pass each response through
 * processCallableResult, which accepts only a map whose status is "success" and turns anything
 * else into a logged error. The ChannelsKey overloads convert keys to wire names, log the
 * invocation and unwrap the response's "data" field. Each path keeps an errorData copy of the
 * params plus the callable name, so every log entry identifies the call.
 */
package co.prisator.channels.util

import co.prisator.channels.MCFirebase
import co.prisator.channels.util.cache.FileReference

import com.google.android.gms.tasks.Tasks
import com.google.firebase.functions.HttpsCallableResult

object ChannelsFirebaseFunctions {

    fun call(
        callable: ChannelsFirebaseCallable,
        params: Map<ChannelsKey, Any>,
        data: HashMap<String, Any>,
        completionHandler: (Result<HashMap<String, Any>?>) -> Unit
    ) {
        // A copy, so the keys added here and in processCallableResult never change the caller's
        // params.
        val errorData = params.toMutableMap()
        errorData[ChannelsKey.CALLABLE_NAME] = callable.underlying
        MCFirebase.functionsFor(callable)
            .getHttpsCallable(callable.underlying)
            .call(data)
            .addOnSuccessListener { result ->
                val n = processCallableResult(result, errorData)
                if (n.first != null) {
                    completionHandler(Result.failure(n.first!!))
                } else {
                    completionHandler(Result.success(n.second))
                }
            }.addOnFailureListener { e ->
                completionHandler(Result.failure(Log.error(this, "Encountered error in callable", e, errorData)))
            }
    }

    /**
     * Will block waiting for a response
     */
    fun callSynchronous(
        name: ChannelsFirebaseCallable,
        params: Map<ChannelsKey, Any>,
        data: HashMap<String, Any>
    ): Pair<Throwable?, HashMap<String, Any>?> {

        val errorData = params.toMutableMap()
        errorData[ChannelsKey.CALLABLE_NAME] = name.underlying

        return MCFirebase.functionsFor(name)
            .getHttpsCallable(name.underlying)
            .let { task ->
                try {
                    // Tasks.await throws when called on the main thread and wraps a failed task in
                    // an exception; both cases land in the catch below.
                    val result = Tasks.await(task.call(data))
                    val n = processCallableResult(result, errorData)
                    // Explicit type arguments keep the first element typed as Throwable? in both
                    // branches.
                    if (n.first != null) Pair<Throwable?, HashMap<String, Any>?>(n.first, null) else Pair(null, n.second)
                } catch (e: Exception) {
                    Pair(Log.error(this, "Encountered error in callable", e, errorData), null)
                }
            }
    }

    @Suppress("UNCHECKED_CAST")
    fun processCallableResult(
        result: HttpsCallableResult,
        errorData: MutableMap<ChannelsKey, Any>
    ): Pair<Throwable?, HashMap<String, Any>?> {

        // A null or non-map result.data fails here, before any field is read.
        val map = result.data as? HashMap<String, Any>
            ?: return Pair<Throwable?, HashMap<String, Any>?>(Log.error(this, "Failed to get callable response data", null, errorData), null)

        val status = (map["status"] as? String)
            ?: return Pair<Throwable?, HashMap<String, Any>?>(Log.error(this, "Failed to get callable response status", null, errorData), null)

        // For a status of "error" with no message, SERVER_MESSAGE is logged as "unknown".
        if (status == "error") {
            errorData[ChannelsKey.SERVER_MESSAGE] = (map["message"] as? String) ?: "unknown"
            return Pair<Throwable?, HashMap<String, Any>?>(Log.error(this, "Encountered custom server error in callable", null, errorData), null)
        }

        // Any other value, for example "pending", is logged under STATUS and treated as a failure.
        if (status != "success") {
            errorData[ChannelsKey.STATUS] = status
            return Pair<Throwable?, HashMap<String, Any>?>(Log.error(this, "Received unsuccessful callable result status", null, errorData), null)
        }

        return Pair(null, map)
    }

    @Suppress("UNCHECKED_CAST")
    fun requestFromStorageSynchronous(file: FileReference): String? {

        Log.info(this, "Request from Firebase storage", file.errorData)

        // The file's errorData serves both as log context and as params; the request body is a
        // fresh HashMap of file.asMap().
        val response = callSynchronous(ChannelsFirebaseCallable.REQUEST_FROM_STORAGE, file.errorData, HashMap(file.asMap()))

        if (response.first != null) {
            return null
        }

        response.second?.let {
            // The url is read from the top-level response map, not from a nested data field.
            return (it["url"] as? String) ?: let {
                Log.error(this, "Missing url in response from storage request", null, file.errorData)
                return null
            }
        } ?: let {
            Log.error(this, "Missing response from storage request", null, file.errorData)
            return null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun call(name: ChannelsFirebaseCallable, params: Map<ChannelsKey, Any>, completionHandler: (Result<HashMap<String, Any>?>) -> Unit) {

        // Converts enum keys to wire names, for example CHANNEL_ID to "channel_id"; the cast holds
        // because mapKeys builds a LinkedHashMap, which is a HashMap subclass.
        val data = params.mapKeys { it.key.underlying } as HashMap<String, Any>
        val errorData = params.toMutableMap()
        errorData[ChannelsKey.CALLABLE_NAME] = name.underlying

        Log.info(this, "Invoke Firebase callable", errorData)

        // Passes params rather than errorData, so the inner overload builds its own copy with the
        // callable name.
        call(name, params, data) { result ->
            if (result.isFailure) {
                completionHandler(result)
                return@call
            }

            result.getOrNull()?.let {
                // When "data" is missing or is not a map, the whole response map is returned
                // instead, status included.
                completionHandler(Result.success((it["data"] as? HashMap<String, Any>) ?: it))
            } ?: let {
                completionHandler(Result.failure(Log.error(this, "Missing callable response", null, errorData)))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun callSynchronous(name: ChannelsFirebaseCallable, params: Map<ChannelsKey, Any>): HashMap<String, Any>? {

        val data = params.mapKeys { it.key.underlying } as HashMap<String, Any>
        val errorData = params.toMutableMap()
        errorData[ChannelsKey.CALLABLE_NAME] = name.underlying

        Log.info(this, "Invoke Firebase callable", errorData)

        val response = callSynchronous(name, params, data)

        if (response.first != null) {
            return null
        }

        // Unlike the callback overload, a response without a map in "data" yields null rather than
        // the whole response.
        response.second?.let { responseData ->
            (responseData["data"] as? HashMap<String, Any>)?.let {
                return it
            }
            errorData[ChannelsKey.RESPONSE] = responseData
            Log.info(this, "Missing data in callable response", errorData)
        } ?: let {
            Log.error(this, "Missing callable response", null, errorData)
        }

        return null
    }
}
