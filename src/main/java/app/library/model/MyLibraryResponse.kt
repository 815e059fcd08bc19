package app.library.model

/**
 * Decoding fails unless items is present and non-null; an empty list is accepted.
 */
data class MyLibraryResponse(
    @field:J1.b("items")
    val items: List<MyLibraryRow>
) {
    override fun toString(): String = "GetMyLibraryResponse(items=$items)"
}
