/*
 * Helpers for random identifiers and for putting and reading Parcelable values in Bundles and
 * Intents, where every read asserts that the value is present.
 */
package co.prisator.channels.util

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.util.Locale
import java.util.UUID

fun generateUUID(): String = UUID.randomUUID().toString().uppercase(Locale.US)

/**
 * Throws NullPointerException when nothing is stored under name.
 */
inline fun <reified T : Parcelable> Bundle.getNonNullParcelable(name: String): T =
    getParcelable(name)!!

inline fun <reified T : Parcelable> Intent.getNonNullParcelableExtra(name: String): T =
    getParcelableExtra(name)!!

fun <T : Parcelable> Bundle.putNonNullParcelable(
    name: String,
    t: T,
) = putParcelable(name, t)

fun <T : Parcelable> Intent.putNonNullParcelableExtra(
    name: String,
    t: T,
) {
    putExtra(name, t)
}

val pass = Unit
