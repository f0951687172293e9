/*
 * Turns the checks into LiveData that recomputes each time the source emits; JvmName sets the Java
 * facade class.
 */
@file:JvmName("AuthorizationKt")

package co.prisator.channels.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

val <T : Authorization> LiveData<T>.canEditChannel: LiveData<Boolean>
    get() = this.map { it.canEditChannel }

val <T: Authorization> LiveData<T>.hasActiveStatus: LiveData<Boolean>
    get() = this.map { it.hasActiveStatus }
