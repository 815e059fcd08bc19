/*
 * Indexes CA certificates by subject name. An issuer is found by looking up a certificate's issuer
 * name, then confirmed by verifying the certificate's signature with each candidate's key.
 * Equality and hash depend only on this map.
 */
package net.peldator

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class TrustedIssuerStore(vararg caCerts: X509Certificate) : CertificateIssuerFinder {

    /**
     * Several CAs may share a subject name, so each name maps to an insertion-ordered set;
     * duplicate certificates collapse by equals.
     */
    private val certsByIssuer: LinkedHashMap<X500Principal, MutableSet<X509Certificate>>

    init {
        val map: LinkedHashMap<X500Principal, MutableSet<X509Certificate>> = LinkedHashMap()
        for (it in caCerts) {
            val principal = it.subjectX500Principal
            var set = map[principal]
            if (set == null) {
                set = LinkedHashSet()
                map[principal] = set
            }
            set.add(it)
        }
        this.certsByIssuer = map
    }

    /**
     * Returns the certificate that issued cert.
     */
    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        val ca = certsByIssuer[issuer] ?: return null

        // Candidates are tried in insertion order, and the first whose key verifies the signature
        // is returned.
        for (it in ca) {
            try {
                cert.verify(it.publicKey)
                return it
            } catch (e: Exception) {
                /* keep searching for the right CA. */
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is TrustedIssuerStore && other.certsByIssuer == certsByIssuer
    }

    override fun hashCode(): Int {
        return this.certsByIssuer.hashCode()
    }
}
