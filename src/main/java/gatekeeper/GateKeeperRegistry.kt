/*
 * Holds GateKeeper objects in a thread-safe ConcurrentHashMap keyed by string.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {

    val cache = ConcurrentHashMap<String, GateKeeper>()
}
