/*
 * Converts FeedbackApiResponse to and from a JSON object with one key, user, and hands the nested
 * value to a User adapter obtained from Moshi. Reading walks the object's keys and records in a
 * bit mask whether user appeared. It then builds the result either directly or through the
 * default-argument constructor, so an absent key takes its declared default. Writing always emits
 * the user key.
 */
package app.json.adapters

import com.elsator.android.data.model.FeedbackApiResponse
import com.elsator.android.data.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class FeedbackApiResponseAdapter(moshi: Moshi) : NamedJsonAdapter<FeedbackApiResponse>("KotshiJsonAdapter(FeedbackApiResponse)") {
    /**
     * Looked up by reflection the first time it is needed and then reused; volatile so a reference
     * stored by one thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<FeedbackApiResponse>? = null
    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
    private val options = JsonReader.Options.of("user")

    override fun fromJson(reader: JsonReader): FeedbackApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // All bits set means no property has been seen yet; reading user clears bit 0, so -1
        // becomes -2.
        var _mask0 = -1
        var user: User? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    user = userAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (_mask0 == -2) {
            return FeedbackApiResponse(user)
        } else {
            // Absent properties get their defaults through the synthetic constructor
            var constructor = cachedConstructor
            if (constructor == null) {
                constructor = FeedbackApiResponse::class.java.getDeclaredConstructor(User::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                cachedConstructor = constructor
            }
            return constructor.newInstance(user, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedbackApiResponse?) {
        if(value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("user")
            userAdapter.toJson(writer, value.user)
            writer.endObject()
        }
    }
}
