/*
 * Grows one message listing null properties; pass the returned builder back for each further name.
 */
package json

object MissingPropertiesMessage {
    fun appendMissingProperty(builder: StringBuilder?, propertyName: String, jsonName: String = propertyName) = (builder?.append(", ") ?: StringBuilder("The following properties were null: ")).apply {
        append(propertyName)
        // The JSON name is added only when it differs, e.g. "id (JSON name _id)".
        if (jsonName != propertyName) {
            append(" (JSON name ")
            append(jsonName)
            append(')')
        }
    }
}
