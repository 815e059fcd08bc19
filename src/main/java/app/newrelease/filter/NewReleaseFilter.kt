/*
 * Describes one filter as serialized data, with each field mapped to a JSON key of the same name.
 * NewReleaseFilterJsonAdapter reads and writes the same six keys.
 */
package app.newrelease.filter

import com.google.gson.annotations.SerializedName

data class NewReleaseFilter(
    @field:SerializedName("originalIndex") val originalIndex: Int,
    @field:SerializedName("typeSlug") val typeSlug: String,
    @field:SerializedName("slug") val slug: String,
    @field:SerializedName("icon") val icon: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("isSelected") val isSelected: Boolean
)
