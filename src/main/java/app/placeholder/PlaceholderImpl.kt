/*
 * An empty implementation, internal to the module, so outside code reaches it only through
 * Placeholder.DEFAULT.
 */
package app.placeholder

internal class PlaceholderImpl : Placeholder {
}
