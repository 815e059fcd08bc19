package com.elsator.android.services

import kotlinx.coroutines.CoroutineScope

/** Saves the upload the service has just picked, with the status it set (in progress). */
class StartUploadCoroutine(private val service: UploadService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val upload = service.currentUpload ?: return
        service.uploadDao?.update(upload)
    }
}
