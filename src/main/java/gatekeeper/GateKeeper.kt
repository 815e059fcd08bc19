/*
 * An immutable named boolean with data-class equality and copy.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
