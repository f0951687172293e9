// Stand-in for the support-chat SDK's field validation (package validation), which no registry serves.
package validation

/** A field value is valid when it holds more than whitespace. */
val String.isValid: Boolean get() = isNotBlank()
