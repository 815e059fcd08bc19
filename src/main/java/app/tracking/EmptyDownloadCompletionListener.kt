/*
 * Listener with an empty body that MultiTaskCallable sets on each request it queues.
 */
package app.tracking

class EmptyDownloadCompletionListener : g0.f
