/*
 * Holds the five attribution fields that ConversionListener extracts from AppsFlyer conversion
 * data; each may be null.
 */
package app.analytics3

data class AppsflyerConversionData(val campaignName:String?,val adset:String?,val adGroup:String?,val deeplink:String?,val afDp: String?)
