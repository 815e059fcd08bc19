package app.search

// Runs one of several deferred callbacks, chosen by [kind].
class DispatchRunnable : Runnable {
    /**
     * run() casts target and argument to the types each kind expects, so a wrong pairing fails
     * with ClassCastException when run, not when built.
     */
    @JvmField val target: Any?
    @JvmField val kind: Int
    @JvmField val argument: Any?

    constructor(target: Any?, kind: Int, argument: String?) {
        // This constructor takes target first and argument second; the other overload reverses
        // them, so callers must match the order of the one they use.
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * This overload takes argument first and kind last, and accepts any argument type, unlike the
     * String-only one above.
     */
    constructor(argument: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.argument = argument
        this.target = target
    }

    override fun run() {
        // Kind values are unordered. Any kind not listed, including negatives, falls to the else
        // branch.
        when (kind) {
            0 -> SearchDebounceTask.run(target as SearchFragment, argument as String?)
            // The other kinds were libraries' own internal lambdas that no app code constructs;
            // they were taken out, so any other kind does nothing.
            else -> {}
        }
    }
}
