package app.dispatch;

/**
 * One Runnable class serves many unrelated deferred calls. kind selects the target, and receiver,
 * first and second are cast to that target's parameter types. A mismatched pair throws
 * ClassCastException when run, not when built.
 */
public final class ActionDispatcher implements Runnable {
    /**
     * The fields are final, so a thread that receives this task after construction sees them fully
     * set.
     */
    public final Object receiver, first, second;
    public final int kind;

    /**
     * Nothing is checked here; the casts in run are the only type check.
     */
    public ActionDispatcher(Object receiver, int kind, Object first, Object second) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Every case this dispatcher had was a library's own internal lambda that no app code
        // constructs; those cases were taken out, so nothing is left to run.
    }
}
