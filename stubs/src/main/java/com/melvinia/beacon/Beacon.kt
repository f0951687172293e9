// Stand-in for the support-chat SDK's entry point (com.melvinia.beacon.Beacon), which no registry serves:
// it keeps the beacon id, the pre-filled contact form and the session attributes that BeaconActivity shows.
package com.melvinia.beacon

import com.melvinia.beacon.model.PreFilledForm

class Beacon private constructor(val beaconId: String) {

    class Builder {
        private var beaconId: String? = null

        fun withBeaconId(beaconId: String): Builder {
            this.beaconId = beaconId
            return this
        }

        fun build(): Beacon =
            Beacon(requireNotNull(beaconId) { "withBeaconId must be called before build" }).also { current = it }
    }

    companion object {
        /** The Beacon built last, or null before Builder.build. */
        @Volatile
        var current: Beacon? = null
            private set

        @Volatile
        var preFilledForm: PreFilledForm? = null
            private set

        @Volatile
        private var sessionAttributes: Map<String, String> = emptyMap()

        fun addPreFilledForm(preFilledForm: PreFilledForm) {
            this.preFilledForm = preFilledForm
        }

        fun setSessionAttributes(sessionAttributes: Map<String, String>) {
            this.sessionAttributes = sessionAttributes.toMap()
        }

        fun getSessionAttributes(): Map<String, String> = sessionAttributes
    }
}
