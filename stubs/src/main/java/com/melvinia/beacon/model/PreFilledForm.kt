// Stand-in for the support-chat SDK's contact-form prefill (com.melvinia.beacon.model.PreFilledForm), which no registry serves.
package com.melvinia.beacon.model

data class PreFilledForm(
    val name: String,
    val email: String,
    val subject: String
)
