/*
 * Gson type token describing an ArrayList of VideoContentUnitActivity for deserialization.
 */
package app.prefs

import com.google.gson.reflect.TypeToken
import com.elsator.android.data.model.VideoContentUnitActivity

class VideoUnitListType : TypeToken<ArrayList<VideoContentUnitActivity>>() {
}
