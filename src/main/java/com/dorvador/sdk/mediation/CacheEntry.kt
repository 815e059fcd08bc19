package com.dorvador.sdk.mediation

/**
 * A loaded ad kept for its placement until its ttl runs out.
 */
class CacheEntry(
    val sdkPriority: Double,
    val adTypePriority: Double,
    val ad: Ad,
    val loadedAt: Long,
    val adUnitId: String,
    val placement: String,
    val isHeadersBinding: Boolean,
) {
    fun isExpired(now: Long = System.currentTimeMillis()): Boolean = now - loadedAt > ad.ttl
}

/** What a load hands back to the suspended caller: AdSuccess or AdFailure. */
internal class AdSuccess(val cacheEntry: CacheEntry)

internal class AdFailure(val adError: AdError)

/**
 * Loaded ads by placement id, oldest first.
 */
object AdsCache {
    private val entries = mutableMapOf<String, MutableList<CacheEntry>>()

    @Synchronized
    fun put(entry: CacheEntry) {
        entries.getOrPut(entry.placement) { mutableListOf() }.add(entry)
    }

    @Synchronized
    fun has(placementId: String): Boolean {
        dropExpired(placementId)
        return entries[placementId]?.isNotEmpty() == true
    }

    @Synchronized
    fun take(placementId: String): CacheEntry? {
        dropExpired(placementId)
        return entries[placementId]?.removeFirstOrNull()
    }

    /**
     * The best-paying header-bidding ad of the placement whose eCPM lies in the range (any eCPM
     * when there is no range), taken out of the cache.
     */
    @Synchronized
    fun getOrNullAdFromHeaderBidding(placementId: String, range: ClosedFloatingPointRange<Double>?): Ad? {
        dropExpired(placementId)
        val list = entries[placementId] ?: return null
        val entry = list
            .filter { it.isHeadersBinding && (range == null || (it.ad.eCPM ?: 0.0) in range) }
            .maxByOrNull { it.ad.eCPM ?: 0.0 } ?: return null
        list.remove(entry)
        return entry.ad
    }

    @Synchronized
    fun clear() {
        entries.values.flatten().forEach { it.ad.destroy() }
        entries.clear()
    }

    private fun dropExpired(placementId: String) {
        entries[placementId]?.removeAll { it.isExpired().also { expired -> if (expired) it.ad.destroy() } }
    }
}
