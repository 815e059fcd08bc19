/*
 * Gson type token for reading a stored ArrayList of Category.
 */
package app.prefs

import com.google.gson.reflect.TypeToken
import com.elsator.android.data.model.Category

class CategoryListType : TypeToken<ArrayList<Category>>() {
}
