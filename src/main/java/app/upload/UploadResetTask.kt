/*
 * Runnable that every upload result posts with a delay. Whatever the mode, run clears the
 * service's currentUpload and then calls checkNextUpload, in that order.
 */
package app.upload

import com.elsator.android.services.UploadService

class UploadResetTask(val service: UploadService, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                service.currentUpload = null
                service.checkNextUpload()
            }

            1 -> {
                service.currentUpload = null
                service.checkNextUpload()
            }

            else -> {
                service.currentUpload = null
                service.checkNextUpload()
            }
        }
    }
}
