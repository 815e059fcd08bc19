/*
 * Converts home feed item JSON objects to HomeFeedDataItem and back with Moshi's streaming reader
 * and writer. fromJson walks the object's keys once and sends the nested units, comment, creator
 * and series values to adapters obtained from the Moshi instance at construction. Along the way it
 * records in a bit mask which properties it read. When bits 1 to 6 are all cleared it calls the
 * constructor directly; otherwise it calls the Kotlin default-argument constructor through
 * reflection, so unread properties get their declared defaults. toJson writes all seven keys in a
 * fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.HomeFeedDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class HomeFeedDataItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HomeFeedDataItem>("KotshiJsonAdapter(HomeFeedDataItem)") {

    /**
     * Reflective handle to the default-argument constructor, looked up on first need and reused.
     * Volatile makes a stored handle visible to other threads; two threads racing may each look it
     * up and store an equivalent handle.
     */
    @Volatile @Suppress("UNCHECKED_CAST") private var cachedConstructor: Constructor<HomeFeedDataItem>? = null

    /**
     * The list type is built with Types.newParameterizedType so Moshi resolves an adapter for
     * List<VideoContentUnit> rather than a raw List; the last argument only labels Moshi's lookup
     * errors.
     */
    private val unitsAdapter: JsonAdapter<List<VideoContentUnit>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "units")
    private val commentAdapter: JsonAdapter<Comment?> = moshi.adapter(Comment::class.java, emptySet(), "comment")
    private val creatorAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "creator")
    private val seriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(), "series")
    /**
     * Position in this list is the index selectName returns, from type at 0 to index at 6. The
     * JSON key top_comment feeds the comment property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "units", "top_comment", "creator", "series", "has_more", "index")

    override fun fromJson(reader: JsonReader): HomeFeedDataItem? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<HomeFeedDataItem>()
        }

        reader.beginObject()
        var typeValue: String? = null
        var unitsValue: List<VideoContentUnit>? = null
        var topCommentValue: Comment? = null
        var creatorValue: User? = null
        var seriesValue: Series? = null
        var hasMoreValue = false
        var indexValue: Int = 0
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options without consuming it, which is why
            // the -1 branch skips the name before the value. A key repeated in the object is read
            // again, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        typeValue = reader.nextString()
                    }
                }
                1 -> {
                    unitsValue = unitsAdapter.fromJson(reader)
                    // Bit 1 is cleared even when the units adapter returned null, so an explicit
                    // null is passed on as null rather than replaced by a default; top_comment,
                    // creator and series follow the same rule with bits 2 to 4.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    topCommentValue = commentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    creatorValue = creatorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    seriesValue = seriesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // A null has_more is skipped without clearing bit 5, so the property keeps its
                    // declared default; only a real boolean clears the bit. index below follows
                    // the same rule with bit 6.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasMoreValue = reader.nextBoolean()
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        indexValue = reader.nextInt()
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff81 is -1 with bits 1 through 6 (0x7e) cleared. That happens only when units,
        // top_comment, creator and series were present and has_more and index were non-null. For
        // example, an object missing index leaves 0xffffffc1 and takes the reflective path.
        if (mask0 == 0xffffff81.toInt()) {
            return HomeFeedDataItem(
                type = typeValue,
                units = unitsValue,
                comment = topCommentValue,
                creator = creatorValue,
                series = seriesValue,
                hasMore = hasMoreValue,
                index = indexValue
            )
        } else {
            // The synthetic constructor takes the seven properties, then the int mask whose set
            // bits pick defaults, then a DefaultConstructorMarker passed as null. These parameter
            // types must match that signature exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<HomeFeedDataItem> = this.cachedConstructor ?: HomeFeedDataItem::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Comment::class.java,
                User::class.java,
                Series::class.java,
                Boolean::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                DefaultConstructorMarker::class.java
            ).also { result ->
                this.cachedConstructor = result
            }
            return localConstructor.newInstance(
                typeValue,
                unitsValue,
                topCommentValue,
                creatorValue,
                seriesValue,
                hasMoreValue,
                indexValue,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written, nulls included, in the same order as options; whether null-valued
     * names survive depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: HomeFeedDataItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("type")
        writer.value(value.type)
        writer.name("units")
        unitsAdapter.toJson(writer, value.units)
        writer.name("top_comment")
        commentAdapter.toJson(writer, value.comment)
        writer.name("creator")
        creatorAdapter.toJson(writer, value.creator)
        writer.name("series")
        seriesAdapter.toJson(writer, value.series)
        writer.name("has_more")
        writer.value(value.hasMore)
        writer.name("index")
        writer.value(value.index)
        writer.endObject()
    }
}
