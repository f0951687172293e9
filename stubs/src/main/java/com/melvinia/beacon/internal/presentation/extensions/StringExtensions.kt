// Stand-in for the support-chat SDK's string extension (com.melvinia.beacon.internal.presentation.extensions), which no
// registry serves.
package com.melvinia.beacon.internal.presentation.extensions

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
