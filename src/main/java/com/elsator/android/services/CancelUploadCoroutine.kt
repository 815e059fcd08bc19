package com.elsator.android.services

import app.model.UploadState
import kotlinx.coroutines.CoroutineScope

/** Marks the current upload canceled in the store once its transfer has been canceled. */
class CancelUploadCoroutine(private val service: UploadService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val upload = service.currentUpload ?: return
        upload.videoStatus = UploadState.UPLOAD_CANCELED
        service.uploadDao?.update(upload)
    }
}
