/*
 * Gives Gson the generic HashMap<String, Int> type, which a plain class literal would erase.
 */
package app.prefs

import com.google.gson.reflect.TypeToken

class CategoryCountTypeToken : TypeToken<HashMap<String, Int>>()
