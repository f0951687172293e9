/*
 * Requires every adaptable model to expose a single string key.
 */
package co.prisator.channels.datalayer

interface AdaptableModel {
    val key: String
}
