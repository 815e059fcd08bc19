package app.listeners

/**
 * A download listener the share flow sets on its request (request.o, kind 10). The request only
 * holds it.
 */
class ListenerDispatcher(val kind: Int)
