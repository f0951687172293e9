// Stand-in for the support-chat SDK's screen selector (com.melvinia.beacon.model.BeaconScreens), which no registry serves.
package com.melvinia.beacon.model

enum class BeaconScreens {
    DEFAULT,
    ASK,
    CONTACT_FORM_SCREEN,
    ARTICLE_SCREEN,
    SEARCH_SCREEN
}
