/*
 * Turns a certificate chain sent for a hostname into a cleaned list.
 */
package net.peldator

import java.security.cert.Certificate

abstract class TrustChainCleaner {
    abstract fun cleanChain(hostname: String, chain: List<Certificate>): List<Certificate>
}
