package app.task;

import androidx.annotation.WorkerThread;

/**
 * Members are meant to be called on a worker thread, not the main thread.
 */
@WorkerThread
public interface WorkerTask {
    /**
     * Produces a result on the worker thread.
     */
    interface ResultSupplier<T> { Object execute(); }
}
