/*
 * Holds one row's label and a three-state selection flag, comparing rows by both values rather
 * than by identity.
 */
package app.listeners

class CommonListItem(
    val text: String,
    val isSelected: Boolean?
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonListItem) return false

        if (text != other.text) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // A null flag hashes as 0, keeping hashCode consistent with equals.
        result = 31 * result + (isSelected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommonListAdapterItem(text=$text, isSelected=$isSelected)"
    }
}
