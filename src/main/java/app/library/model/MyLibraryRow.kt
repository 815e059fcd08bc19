package app.library.model

import com.elsator.android.data.model.Series

/**
 * Only emptyMessage is optional; a missing or null one decodes to null.
 */
data class MyLibraryRow(
    @field:J1.b("type")
    val type: String,

    @field:J1.b("title")
    val title: String,

    @field:J1.b("series_list")
    val series: List<Series>,

    @field:J1.b("show_cta")
    val showCta: Boolean,

    @field:J1.b("cta")
    val cta: String,

    @field:J1.b("empty_message")
    val emptyMessage: String?
)
