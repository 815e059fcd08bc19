/*
 * Function object that returns a new VideoAdAdManager on each call.
 */
package com.dorvador.sdk.mediation

import com.dorvador.sdk.mediation.imavideo.VideoAdAdManager

internal object VideoAdManagerFactory : () -> VideoAdAdManager {
    override fun invoke() = VideoAdAdManager()
}
