package app.newrelease.filter

import J1.b

/**
 * Keep these key names in step with NewReleaseFilterJsonAdapter's options and writer.
 */
data class NewReleaseFilter(
    @field:b("originalIndex") val originalIndex: Int,
    @field:b("typeSlug") val typeSlug: String,
    @field:b("slug") val slug: String,
    @field:b("icon") val icon: String,
    @field:b("title") val title: String,
    @field:b("isSelected") val isSelected: Boolean
)
