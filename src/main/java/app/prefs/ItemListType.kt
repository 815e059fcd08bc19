/*
 * Gson type token describing a List of NewReleaseFilter for deserialization.
 */
package app.prefs

import app.newrelease.filter.NewReleaseFilter
import com.google.gson.reflect.TypeToken

class ItemListType : TypeToken<List<NewReleaseFilter>>() {
}
