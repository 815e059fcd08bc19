/*
 * Converts Course to and from JSON. The nested series list, continue series, colors and tag list
 * are delegated to adapters fetched once at construction through AdapterLookup with the supplied
 * Moshi. fromJson reads the object in a single pass, keeping each of the 23 properties in a local
 * variable and clearing one mask bit per key it handles. The final mask picks either the primary
 * constructor or the reflective default-argument constructor cached in constructorCache. toJson
 * writes all 23 keys back in the same order as options, calling the same nested adapters.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterLookup

class CourseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Course>("KotshiJsonAdapter(Course)") {

    /**
     * Filled lazily on the first object that lacks some key. It is volatile so other threads see
     * the stored constructor; a race only causes a repeated, equivalent lookup.
     */
    @kotlin.jvm.Volatile
    var constructorCache: Constructor<Course>? = null

    /**
     * Each nested adapter is obtained once, when this adapter is built, and reused by every
     * fromJson and toJson call.
     */
    val seriesListAdapter: JsonAdapter<List<Series>> = AdapterLookup.adapterOfType(moshi, Types.newParameterizedType(List::class.java, Series::class.java), "seriesList", "adapter(...)")
    
    val continueSeriesAdapter: JsonAdapter<Series> = AdapterLookup.adapterOfClass(moshi, Series::class.java, "continueSeries", "adapter(...)")
    
    val colorsAdapter: JsonAdapter<Course.Colors> = AdapterLookup.adapterOfClass(moshi, Course.Colors::class.java, "colors", "adapter(...)")
    
    val tagsAdapter: JsonAdapter<List<String>> = AdapterLookup.adapterOfType(moshi, Types.newParameterizedType(List::class.java, String::class.java), "tags", "adapter(...)")

    /**
     * The index of a name is its when branch and its bit, 1 shl index. For example, course_colors
     * at 20 clears 1048576 and tags at 22 clears 4194304.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "slug", "title", "n_series", "n_completed_series", "duration_title", 
        "is_completed", "is_locked", "is_joined", "status_title", "download_cta", 
        "card_cta", "cta", "click_type", "series_list_title", "series_list", 
        "continue_series", "certificate_icon", "series_index", "completion_title", 
        "course_colors", "share_message", "tags"
    )

    override fun fromJson(reader: JsonReader): Course? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        // id is nullable and stays null when the key is absent or holds JSON null.
        var id: Int? = null
        var slug: String? = null
        var title: String? = null
        // The 0 and false starting values of the Int and Boolean locals are placeholders. When a
        // key is missing or null, its bit stays set, and the synthetic constructor replaces the
        // placeholder with the declared default.
        var nSeries = 0
        var completedSeries = 0
        var durationTitle: String? = null
        var isCompleted = false
        var isLocked = false
        var isJoined = false
        var statusTitle: String? = null
        var downloadCta: String? = null
        var cardCta: String? = null
        var cta: String? = null
        var clickType: String? = null
        var seriesListTitle: String? = null
        var seriesList: List<Series>? = null
        var continueSeries: Series? = null
        var certificateIcon: String? = null
        var seriesIndex = 0
        var completionTitle: String? = null
        var colors: Course.Colors? = null
        var shareMessage: String? = null
        var tags: List<String>? = null
        
        // Only the low 23 bits are ever cleared; the higher bits stay set for the final
        // comparison.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For id and the String keys, a JSON null is skipped but the bit is still
                    // cleared, so the property ends up null rather than at its default. A repeated
                    // key overwrites the earlier value unless the repeat is null.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextInt()
                    mask = mask and 1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else slug = reader.nextString()
                    mask = mask and 2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
                    mask = mask and 4.inv()
                }
                3 -> {
                    // For this and the other Int and Boolean keys, the bit is cleared only after a
                    // real value is read. A null such as "n_series": null therefore behaves like a
                    // missing key and falls back to the default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        nSeries = reader.nextInt()
                        mask = mask and 8.inv()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        completedSeries = reader.nextInt()
                        mask = mask and 16.inv()
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else durationTitle = reader.nextString()
                    mask = mask and 32.inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isCompleted = reader.nextBoolean()
                        mask = mask and 64.inv()
                    }
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isLocked = reader.nextBoolean()
                        mask = mask and 128.inv()
                    }
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isJoined = reader.nextBoolean()
                        mask = mask and 256.inv()
                    }
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else statusTitle = reader.nextString()
                    mask = mask and 512.inv()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else downloadCta = reader.nextString()
                    mask = mask and 1024.inv()
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else cardCta = reader.nextString()
                    mask = mask and 2048.inv()
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else cta = reader.nextString()
                    mask = mask and 4096.inv()
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else clickType = reader.nextString()
                    mask = mask and 8192.inv()
                }
                14 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else seriesListTitle = reader.nextString()
                    mask = mask and 16384.inv()
                }
                15 -> {
                    // The nested adapter consumes the whole value, null included, and the bit is
                    // cleared whatever it returns. The constructor receives that result even when
                    // it is null.
                    seriesList = seriesListAdapter.fromJson(reader)
                    mask = mask and 32768.inv()
                }
                16 -> {
                    // Same delegation as the series list, with a single Series value.
                    continueSeries = continueSeriesAdapter.fromJson(reader)
                    mask = mask and 65536.inv()
                }
                17 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else certificateIcon = reader.nextString()
                    mask = mask and 131072.inv()
                }
                18 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        seriesIndex = reader.nextInt()
                        mask = mask and 262144.inv()
                    }
                }
                19 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else completionTitle = reader.nextString()
                    mask = mask and 524288.inv()
                }
                20 -> {
                    // The nested object is decoded by the Course.Colors adapter, which fills in
                    // its own defaults for any color keys that are missing.
                    colors = colorsAdapter.fromJson(reader)
                    mask = mask and 1048576.inv()
                }
                21 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else shareMessage = reader.nextString()
                    mask = mask and 2097152.inv()
                }
                22 -> {
                    tags = tagsAdapter.fromJson(reader)
                    mask = mask and 4194304.inv()
                }
                -1 -> {
                    // An unknown key is not consumed by selectName, so the name and value are
                    // skipped explicitly. Without this, the reader would fall out of step with the
                    // object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8388608 is ~(2^23 − 1), the value left once all 23 low bits are cleared. Example: with
        // every key present except tags, bit 22 stays set and mask = -4194304, so the reflective
        // path runs and tags takes its default. With "is_locked": null, bit 128 stays set and the
        // same path is taken.
        return if (mask == -8388608) {
            Course(
                id, slug, title, nSeries, completedSeries, durationTitle, isCompleted, 
                isLocked, isJoined, statusTitle, downloadCta, cardCta, cta, clickType, 
                seriesListTitle, seriesList, continueSeries, certificateIcon, seriesIndex, 
                completionTitle, colors, shareMessage, tags
            )
        } else {
            // Fields still flagged in the mask take their defaults from the synthetic constructor
            var localConstructor = constructorCache
            if (localConstructor == null) {
                // The parameter types must mirror the constructor of Course in order: Integer for
                // the nullable id, and primitive int and boolean classes for the non-null counts,
                // index and flags. These are followed by the int mask and
                // DefaultConstructorMarker. Any change to the parameters of Course has to be
                // repeated here, or the lookup throws.
                localConstructor = Course::class.java.getDeclaredConstructor(
                    Integer::class.java, String::class.java, String::class.java, Int::class.java, 
                    Int::class.java, String::class.java, Boolean::class.java, Boolean::class.java, 
                    Boolean::class.java, String::class.java, String::class.java, String::class.java, 
                    String::class.java, String::class.java, String::class.java, List::class.java, 
                    Series::class.java, String::class.java, Int::class.java, String::class.java, 
                    Course.Colors::class.java, String::class.java, List::class.java, Int::class.java, 
                    DefaultConstructorMarker::class.java
                ).also { constructorCache = it }
            }
            // Arguments go in the same order as the parameter list, with mask as the int whose set
            // bits select defaults and null in the marker slot.
            localConstructor.newInstance(
                id, slug, title, nSeries, completedSeries, durationTitle, isCompleted, 
                isLocked, isJoined, statusTitle, downloadCta, cardCta, cta, clickType, 
                seriesListTitle, seriesList, continueSeries, certificateIcon, seriesIndex, 
                completionTitle, colors, shareMessage, tags, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Course?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Every key is written in options order, with no check for null. Whether null scalars
        // appear in the output depends on how the writer handles nulls.
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("slug")
        writer.value(value.slug)
        writer.name("title")
        writer.value(value.title)
        writer.name("n_series")
        writer.value(value.nSeries)
        writer.name("n_completed_series")
        writer.value(value.completedSeries)
        writer.name("duration_title")
        writer.value(value.durationTitle)
        writer.name("is_completed")
        writer.value(value.isCompleted)
        writer.name("is_locked")
        writer.value(value.isLocked)
        writer.name("is_joined")
        writer.value(value.isJoined)
        writer.name("status_title")
        writer.value(value.statusTitle)
        writer.name("download_cta")
        writer.value(value.downloadCta)
        writer.name("card_cta")
        writer.value(value.cardCta)
        writer.name("cta")
        writer.value(value.cta)
        writer.name("click_type")
        writer.value(value.clickType)
        writer.name("series_list_title")
        writer.value(value.seriesListTitle)
        writer.name("series_list")
        // The nested adapters receive possibly null values and decide how to write them, matching
        // the adapters used by fromJson.
        seriesListAdapter.toJson(writer, value.seriesList)
        writer.name("continue_series")
        continueSeriesAdapter.toJson(writer, value.continueSeries)
        writer.name("certificate_icon")
        writer.value(value.certificateIcon)
        writer.name("series_index")
        writer.value(value.seriesIndex)
        writer.name("completion_title")
        writer.value(value.completionTitle)
        writer.name("course_colors")
        // Written under course_colors, the same name fromJson matches at index 20.
        colorsAdapter.toJson(writer, value.colors)
        writer.name("share_message")
        writer.value(value.shareMessage)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.endObject()
    }
}
