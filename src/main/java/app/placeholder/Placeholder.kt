/*
 * Exposes one shared default Placeholder, an instance of the member-less PlaceholderImpl.
 */
package app.placeholder

interface Placeholder {
    companion object {
        val DEFAULT: Placeholder = PlaceholderImpl()
    }
}
