/*
 * MediaPlayer completion listener whose kind picks one of two VideoAdAdapter handlers, so one
 * class can be attached to two players.
 */
package com.dorvador.sdk.mediation.imavideo;

import android.media.MediaPlayer;

public final class VideoAdCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final VideoAdAdapter adapter;

    public VideoAdCompletionListener(final VideoAdAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (kind) {
            case 0:
            {
                VideoAdAdapter
                        .handleAdCompletion(adapter, mp);
                break;
            }
            // Any non-zero kind, not only 1, routes to handleContentCompletion.
            default:
            {
                VideoAdAdapter
                        .handleContentCompletion(adapter, mp);
                break;
            }
        }
    }
}
