/*
 * Function object that returns true for any string longer than zero characters.
 */
package app.prebook

object NonEmptyStringPredicate : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
       return text.isNotEmpty()
    }
}
