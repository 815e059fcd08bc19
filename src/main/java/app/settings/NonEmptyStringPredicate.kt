/*
 * Function object that returns true for any string with at least one character. INSTANCE is one
 * shared instance of it.
 */
package app.settings

internal class NonEmptyStringPredicate : Function1<String, Boolean> {
    override fun invoke(str: String): Boolean {
        return str.isNotEmpty()
    }

    companion object {
        @JvmField
        val INSTANCE: NonEmptyStringPredicate = NonEmptyStringPredicate()
    }
}
