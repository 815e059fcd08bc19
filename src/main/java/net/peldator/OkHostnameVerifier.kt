/*
 * Checks that a TLS peer certificate covers the host being connected to, using only its subject
 * alternative names. An IP host is compared in canonical form against the iPAddress entries. Any
 * other host is lowercased when it is ASCII and then matched against each dNSName entry, either
 * exactly or through one leading wildcard label.
 */
package net.peldator

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.toCanonicalHost
import okio.utf8Size

object OkHostnameVerifier : HostnameVerifier {
    /**
     * Returns the string values of the entries whose type equals i. A certificate without this
     * extension, or one that fails to parse, gives an empty list.
     */
    private fun getSubjectAltNames(certificate: X509Certificate, i: Int): List<String> {
        try {
            val allSubjectAltNames = certificate.subjectAlternativeNames ?: return emptyList()
            val result = mutableListOf<String>()
            for (currentEntry in allSubjectAltNames) {
                if (currentEntry != null && currentEntry.size >= 2 && currentEntry[0] == i) {
                    val altName = currentEntry[1] ?: continue
                    result.add(altName as String)
                }
            }
            return result
        } catch (ores: CertificateParsingException) {
            return emptyList()
        }
    }

    fun verifyHostname(host: String, certificate: X509Certificate): Boolean {
        var normalizedHost = host
        if (host.canParseAsIpAddress()) {
            // 7 is the iPAddress entry type of a subject alternative name.
            return getSubjectAltNames(certificate, 7).any {
                normalizedHost.toCanonicalHost() == it.toCanonicalHost()
            }
        }

        // Only pure-ASCII hosts are lowercased, because length equals UTF-8 size only when every
        // character takes one byte.
        if (normalizedHost.length == normalizedHost.utf8Size().toInt()) {
            normalizedHost = normalizedHost.lowercase(Locale.US)
        }

        // 2 is the dNSName entry type of a subject alternative name.
        return getSubjectAltNames(certificate, 2).any {
            verifyHostname(normalizedHost, it)
        }
    }

    private fun verifyHostname(normalizedConnectedHost: String, tmpHostname: String): Boolean {
        // An empty name, a leading dot or an empty last label makes either name unmatchable.
        if (normalizedConnectedHost.isNullOrEmpty() || normalizedConnectedHost[0] == '.' || normalizedConnectedHost.endsWith("..")) {
            return false
        }
        if (tmpHostname.isNullOrEmpty() || tmpHostname[0] == '.' || tmpHostname.endsWith("..")) {
            return false
        }
        /* Add a trailing dot so that the last label is compared as well. */
        val host = if (!normalizedConnectedHost.endsWith(".")) "$normalizedConnectedHost." else normalizedConnectedHost
        var ascii = if (!tmpHostname.endsWith(".")) "$tmpHostname." else tmpHostname
        if (ascii.length == ascii.utf8Size().toInt()) {
            ascii = ascii.lowercase(Locale.US)
        }
        if (!ascii.contains("*")) {
            return host == ascii
        }
        // StartsWithWildCard
        if (!ascii.startsWith("*.") || ascii.indexOf('*', 1) != -1 || host.length < ascii.length
            || "*." == ascii) {
            return false
        }
        // For "*.example.com." the suffix is ".example.com.". So "a.example.com." passes, but
        // "b.a.example.com." fails the check below because a dot comes before the start of the
        // suffix.
        val suffix = ascii.substring(1)
        if (!host.endsWith(suffix)) {
            return false
        }
        val suffixStartIndexInHostname = host.length - suffix.length
        // The wildcard stands for exactly one label, so host may contain no dot before the suffix.
        return suffixStartIndexInHostname <= 0 || host.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1
    }

    override fun verify(host: String, session: SSLSession): Boolean {
        // Non-ASCII hosts are rejected, and only the first peer certificate, the leaf, is checked.
        return host.length == host.utf8Size().toInt() && try {
            val certificates = session.peerCertificates
            verifyHostname(host, certificates[0] as X509Certificate)
        } catch (ssle: SSLException) {
            false
        }
    }
}
