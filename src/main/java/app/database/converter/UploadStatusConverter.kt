package app.database.converter

import androidx.room.TypeConverter
import app.model.UploadState

/**
 * Stores an UploadState as its constant name, the text the videos queries compare with
 * ('UPLOAD_INQUEUE', ...). Text that names no state reads back as null.
 */
class UploadStatusConverter {
    @TypeConverter
    fun fromUploadState(state: UploadState?): String? = Companion.fromUploadState(state)

    @TypeConverter
    fun toUploadState(value: String?): UploadState? = Companion.toUploadState(value)

    companion object {
        fun fromUploadState(state: UploadState?): String? = state?.name

        fun toUploadState(value: String?): UploadState? =
            if (value == null) null else UploadState.values().firstOrNull { it.name == value }
    }
}
