/*
 * Wraps an untyped property map; data class equality and hashing compare the maps.
 */
package app.tracking2

data class AnalyticsData(val properties: Map<*, *>) {

}
