package app.model

import com.squareup.moshi.JsonDataException
import json.NamedJsonValue
import y4.r_2
import y4.v_2

class VideoStatusJsonAdapter : NamedJsonValue<UploadState>("KotshiJsonAdapter(VideoStatus)") {
    /**
     * Each name's position here is the number its branch in c matches, so reorder both together or
     * names map to the wrong states.
     */
    val options = r_2.a_2.a("UPLOAD_INQUEUE", "UPLOAD_STARTED", "UPLOAD_PROGRESS", "UPLOAD_SUCCESSFUL", "UPLOAD_WAITING_FOR_NETWORK", "UPLOAD_FAILED", "UPLOAD_FINISHED_UPDATE_FAILED", "UPLOAD_CANCELED", "LIVE", "DONE")

    /**
     * A JSON null is handled before any name matching. A name not in options throws
     * JsonDataException with the reader's path, and that message lists the names by hand, so keep
     * it in step with options.
     */
    override fun c(reader: r_2): UploadState? {
        return if (reader.D() === r_2.b.NULL) {
            reader.w<UploadState>()
        } else when (reader.L(options)) {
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
                    " but was " + reader.x() + " at path " + reader.path)
        }
    }

    /**
     * The written names match options exactly, so a value survives a write and read. The
     * exhaustive when stops compiling if UploadState gains a constant.
     */
    override fun h(writer: v_2, value: UploadState?) {
        when (value) {
            null -> writer.r()
            UploadState.UPLOAD_INQUEUE -> writer.x("UPLOAD_INQUEUE")
            UploadState.UPLOAD_STARTED -> writer.x("UPLOAD_STARTED")
            UploadState.UPLOAD_PROGRESS -> writer.x("UPLOAD_PROGRESS")
            UploadState.UPLOAD_SUCCESSFUL -> writer.x("UPLOAD_SUCCESSFUL")
            UploadState.UPLOAD_WAITING_FOR_NETWORK -> writer.x("UPLOAD_WAITING_FOR_NETWORK")
            UploadState.UPLOAD_FAILED -> writer.x("UPLOAD_FAILED")
            UploadState.UPLOAD_FINISHED_UPDATE_FAILED -> writer.x("UPLOAD_FINISHED_UPDATE_FAILED")
            UploadState.UPLOAD_CANCELED -> writer.x("UPLOAD_CANCELED")
            UploadState.LIVE -> writer.x("LIVE")
            UploadState.DONE -> writer.x("DONE")
        }
    }

}
