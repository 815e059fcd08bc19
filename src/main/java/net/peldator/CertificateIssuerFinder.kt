package net.peldator

import java.security.cert.X509Certificate

/**
 * TrustedIssuerStore implements this by subject lookup plus signature verification.
 */
interface CertificateIssuerFinder {
    /**
     * Returns the certificate that issued cert, or null if no issuer exists.
     */
    fun findIssuer(cert: X509Certificate): X509Certificate?
}
