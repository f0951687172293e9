// Stand-in for the support-chat SDK's focus mode (com.melvinia.beacon.model.FocusMode), which no registry serves.
package com.melvinia.beacon.model

enum class FocusMode {
    SELF_SERVICE,
    NEUTRAL,
    ASK_FIRST
}
