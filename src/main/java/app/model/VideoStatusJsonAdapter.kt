/*
 * Converts upload states to and from JSON strings with Moshi. Reading matches against a prebuilt
 * options table, and writing uses the same names, so a state that is written reads back unchanged.
 * Null passes through in both directions. An unknown string fails reading with a JsonDataException
 * that names the value and its JSON path.
 */
package app.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import json.NamedJsonValue

class VideoStatusJsonAdapter : NamedJsonValue<UploadState>("KotshiJsonAdapter(VideoStatus)") {
    /**
     * Each name's position here is the number its branch in fromJson matches, so reorder both together or
     * names map to the wrong states.
     */
    val options = JsonReader.Options.of("UPLOAD_INQUEUE", "UPLOAD_STARTED", "UPLOAD_PROGRESS", "UPLOAD_SUCCESSFUL", "UPLOAD_WAITING_FOR_NETWORK", "UPLOAD_FAILED", "UPLOAD_FINISHED_UPDATE_FAILED", "UPLOAD_CANCELED", "LIVE", "DONE")

    /**
     * selectString consumes a listed name and returns its index, so "LIVE" gives 8 and
     * UploadState.LIVE. On no match it returns -1 and leaves the token unread.
     */
    override fun fromJson(reader: JsonReader): UploadState? {
        // Null is checked first because selectString would not match it. nextNull consumes the
        // null and the method returns null.
        return if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<UploadState>()
        } else when (reader.selectString(options)) {
            0 -> UploadState.UPLOAD_INQUEUE
            1 -> UploadState.UPLOAD_STARTED
            2 -> UploadState.UPLOAD_PROGRESS
            3 -> UploadState.UPLOAD_SUCCESSFUL
            4 -> UploadState.UPLOAD_WAITING_FOR_NETWORK
            5 -> UploadState.UPLOAD_FAILED
            6 -> UploadState.UPLOAD_FINISHED_UPDATE_FAILED
            7 -> UploadState.UPLOAD_CANCELED
            8 -> UploadState.LIVE
            9 -> UploadState.DONE
            else -> throw JsonDataException("Expected one of [UPLOAD_INQUEUE, UPLOAD_STARTED, UPLOAD_PROGRESS, UPLOAD_SUCCESSFUL, UPLOAD_WAITING_FOR_NETWORK, UPLOAD_FAILED, UPLOAD_FINISHED_UPDATE_FAILED, UPLOAD_CANCELED, LIVE, DONE]" +
                    " but was " + reader.nextString() + " at path " + reader.path)
        }
    }

    /**
     * Writes exactly the names listed in options. A state added here needs the same name at the
     * matching index there.
     */
    override fun toJson(writer: JsonWriter, value: UploadState?) {
        when (value) {
            null -> writer.nullValue()
            UploadState.UPLOAD_INQUEUE -> writer.value("UPLOAD_INQUEUE")
            UploadState.UPLOAD_STARTED -> writer.value("UPLOAD_STARTED")
            UploadState.UPLOAD_PROGRESS -> writer.value("UPLOAD_PROGRESS")
            UploadState.UPLOAD_SUCCESSFUL -> writer.value("UPLOAD_SUCCESSFUL")
            UploadState.UPLOAD_WAITING_FOR_NETWORK -> writer.value("UPLOAD_WAITING_FOR_NETWORK")
            UploadState.UPLOAD_FAILED -> writer.value("UPLOAD_FAILED")
            UploadState.UPLOAD_FINISHED_UPDATE_FAILED -> writer.value("UPLOAD_FINISHED_UPDATE_FAILED")
            UploadState.UPLOAD_CANCELED -> writer.value("UPLOAD_CANCELED")
            UploadState.LIVE -> writer.value("LIVE")
            UploadState.DONE -> writer.value("DONE")
        }
    }

}
