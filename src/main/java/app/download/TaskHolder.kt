package app.download

/**
 * What a download's progress handler is given to reach its task; the dispatcher that runs the
 * task is one.
 */
interface TaskHolder
