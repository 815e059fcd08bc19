// Stand-in for the AWS Mobile SDK's TransferObserver: one transfer's id, its listener, and the
// state and byte counts the stand-in TransferUtility reports to it (on the main thread).
package com.amazonaws.mobileconnectors.s3.transferutility;

public class TransferObserver {
    private final int id;
    private TransferListener listener;
    private TransferState state = TransferState.WAITING;

    TransferObserver(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
        // As the SDK does, a listener set late still hears the current state.
        if (listener != null && state != TransferState.WAITING) listener.onStateChanged(id, state);
    }

    /** Drops the listener, so no further state or progress reaches it. */
    public void cleanTransferListener() {
        listener = null;
    }

    void state(TransferState newState) {
        state = newState;
        if (listener != null) listener.onStateChanged(id, newState);
    }

    void progress(long current, long total) {
        if (listener != null) listener.onProgressChanged(id, current, total);
    }

    void error(Exception e) {
        if (listener != null) listener.onError(id, e);
    }
}
