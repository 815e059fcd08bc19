/*
 * Converts between CategoryItemsResponse and a JSON object with ten keys, for use with Moshi. The
 * list and object fields are read and written by nested adapters looked up once from the Moshi
 * instance. Booleans and the int are handled directly. While reading, each recognised key clears
 * one bit of a mask. A full set of keys goes straight to the primary constructor. A partial set
 * goes through a reflectively found default-arguments constructor, which is cached in a volatile
 * field and receives the mask so that unread fields take their declared defaults.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.Topic
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class CategoryItemsResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CategoryItemsResponse>("KotshiJsonAdapter(CategoryItemsResponse)") {
    /**
     * topic and group both hold Topic values but are given separate adapter lookups.
     */
    private val itemsAdapter: JsonAdapter<List<HomeDataItem>> = AdapterLookup.parameterizedAdapter(moshi, Types.newParameterizedType(List::class.java, HomeDataItem::class.java), "items", "adapter(...)")
    private val categoryAdapter: JsonAdapter<Category> = AdapterLookup.classAdapter(moshi, Category::class.java, "category", "adapter(...)")
    private val topicAdapter: JsonAdapter<Topic> = AdapterLookup.classAdapter(moshi, Topic::class.java, "topic", "adapter(...)")
    private val groupAdapter: JsonAdapter<Topic> = AdapterLookup.classAdapter(moshi, Topic::class.java, "group", "adapter(...)")
    private val tabsAdapter: JsonAdapter<List<ElsatorTab>?> = AdapterLookup.parameterizedAdapter(moshi, Types.newParameterizedType(List::class.java, ElsatorTab::class.java), "tabs", "adapter(...)")
    private val planAdapter: JsonAdapter<PremiumItemPlan?> = AdapterLookup.classAdapter(moshi, PremiumItemPlan::class.java, "plan", "adapter(...)")
    private val restartMandatePopupAdapter: JsonAdapter<SubsRestartPopup?> = AdapterLookup.classAdapter(moshi, SubsRestartPopup::class.java, "restartMandatePopup", "adapter(...)")
    /**
     * Filled on the first read that lacks a key. Volatile makes the stored value visible across
     * threads, and two threads racing the first lookup only resolve the same constructor twice.
     */
    @Volatile
    private var constructor: Constructor<CategoryItemsResponse>? = null
    /**
     * Indexes 0 to 9 of this list are the when branches below and the mask bits 1, 2, 4 up to 512,
     * so the three must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "category", "topic", "group", "tabs", "plan", "restart_mandate_popup", "list_plans_on_cta", "has_more", "favorite_coach_mark_counter")

    override fun fromJson(jsonReader: JsonReader): CategoryItemsResponse? {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull<Any>()
            return null
        }
        jsonReader.beginObject()
        // Clearing all ten low bits gives -1024, the value checked after the loop.
        var mask0 = -1
        var items: List<HomeDataItem>? = null
        var category: Category? = null
        var topic: Topic? = null
        var group: Topic? = null
        var tabs: List<ElsatorTab>? = null
        var plan: PremiumItemPlan? = null
        var restartMandatePopup: SubsRestartPopup? = null
        var listPlansOnCta: Boolean? = null
        // These primitive placeholders reach the object only if their bit gets cleared; otherwise
        // the constructor replaces them with the declared defaults.
        var hasMore = false
        var favoriteCoachMarkCounter = 0
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(this.options)) {
                0 -> {
                    // Nested values go to their adapter without a null check, so that adapter
                    // decides how JSON null is handled, and the bit is cleared whatever it
                    // returns.
                    items = itemsAdapter.fromJson(jsonReader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    category = categoryAdapter.fromJson(jsonReader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    topic = topicAdapter.fromJson(jsonReader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    group = groupAdapter.fromJson(jsonReader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    tabs = tabsAdapter.fromJson(jsonReader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    plan = planAdapter.fromJson(jsonReader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    restartMandatePopup = restartMandatePopupAdapter.fromJson(jsonReader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // listPlansOnCta is nullable, so unlike has_more and
                    // favorite_coach_mark_counter an explicit null still clears its bit and
                    // overrides the default with null.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        listPlansOnCta = jsonReader.nextBoolean()
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    // A null value leaves the non-null field at its default
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        hasMore = jsonReader.nextBoolean()
                        mask0 = mask0 and 256.inv()
                    }
                }
                9 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        // nextInt throws JsonDataException if the value cannot be represented
                        // exactly as an int, for example 2.5.
                        favoriteCoachMarkCounter = jsonReader.nextInt()
                        mask0 = mask0 and 512.inv()
                    }
                }
                -1 -> {
                    // Unknown keys are dropped, so extra server fields do not break parsing.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        // The fast path avoids reflection only when all ten keys were present, with has_more and
        // the counter non-null.
        return if (mask0 == -1024) {
            CategoryItemsResponse(items, category, topic, group, tabs, plan, restartMandatePopup, listPlansOnCta, hasMore, favoriteCoachMarkCounter)
        } else {
            // Fields that were not read get their defaults through the synthetic default-arguments constructor
            var constructor2 = constructor
            if (constructor2 == null) {
                // These types must match the synthetic constructor exactly: the ten properties in
                // declaration order, with boxed Boolean for nullable listPlansOnCta, primitive
                // boolean for hasMore and primitive int for the counter, then the int mask and the
                // marker. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
                val arrayOfParameterTypes = arrayOf<Class<*>>(
                    MutableList::class.java,
                    Category::class.java,
                    Topic::class.java,
                    Topic::class.java,
                    MutableList::class.java,
                    PremiumItemPlan::class.java,
                    SubsRestartPopup::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )

                val declaredConstructor = CategoryItemsResponse::class.java.getDeclaredConstructor(*arrayOfParameterTypes)
                this.constructor = declaredConstructor
                constructor2 = declaredConstructor
            }
            // Example: a body with only items and has_more set to null leaves the mask at -2, so
            // items is used and all other fields, including hasMore, take their defaults.
            constructor2.newInstance(items, category, topic, group, tabs, plan, restartMandatePopup, listPlansOnCta, hasMore, favoriteCoachMarkCounter, mask0, null)
        }
    }

    override fun toJson(jsonWriter: JsonWriter, categoryItemsResponse: CategoryItemsResponse?) {
        if (categoryItemsResponse == null) {
            jsonWriter.nullValue()
        } else {
            // Each property is written under the same key it is read from, in options order.
            // Moshi's JsonWriter writes a null scalar as JSON null, or drops the key when the
            // writer does not serialize nulls.
            jsonWriter.beginObject()
            jsonWriter.name("items")
            itemsAdapter.toJson(jsonWriter, categoryItemsResponse.items)
            jsonWriter.name("category")
            categoryAdapter.toJson(jsonWriter, categoryItemsResponse.category)
            jsonWriter.name("topic")
            topicAdapter.toJson(jsonWriter, categoryItemsResponse.topic)
            jsonWriter.name("group")
            groupAdapter.toJson(jsonWriter, categoryItemsResponse.group)
            jsonWriter.name("tabs")
            tabsAdapter.toJson(jsonWriter, categoryItemsResponse.tabs)
            jsonWriter.name("plan")
            planAdapter.toJson(jsonWriter, categoryItemsResponse.plan)
            jsonWriter.name("restart_mandate_popup")
            restartMandatePopupAdapter.toJson(jsonWriter, categoryItemsResponse.restartMandatePopup)
            jsonWriter.name("list_plans_on_cta")
            jsonWriter.value(categoryItemsResponse.listPlansOnCta)
            jsonWriter.name("has_more")
            jsonWriter.value(categoryItemsResponse.hasMore)
            jsonWriter.name("favorite_coach_mark_counter")
            jsonWriter.value(categoryItemsResponse.favoriteCoachMarkCounter)
            jsonWriter.endObject()
        }
    }
}
