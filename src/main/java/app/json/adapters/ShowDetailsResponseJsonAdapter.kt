/*
 * Reads and writes ShowDetailsResponse as a JSON object of six optional keys, using adapters from
 * the given Moshi for the item list, show details, plan and popup. fromJson collects the values
 * and clears one mask bit for each key read. With all six read it calls the normal constructor;
 * otherwise it calls the default-arguments constructor found by reflection and cached in a shared
 * field, so missing keys keep their defaults. toJson reads the object back through its getters and
 * writes all six keys.
 */
package app.json.adapters

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.SubsRestartPopup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

public class ShowDetailsResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ShowDetailsResponse>("KotshiJsonAdapter(ShowDetailsResponse)") {

    @Volatile
    private var defaultsConstructor: Constructor<ShowDetailsResponse>? = null

    /**
     * Types.newParameterizedType builds List<HomeDataItem>, so Moshi picks an adapter that knows
     * the element type rather than a raw list.
     */
    private val itemsAdapter: JsonAdapter<List<HomeDataItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeDataItem::class.java), emptySet(), "items")
    private val showDetailsAdapter: JsonAdapter<ShowDetails> = moshi.adapter(ShowDetails::class.java, emptySet(), "showDetails")
    private val planAdapter: JsonAdapter<PremiumItemPlan> = moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")
    private val restartMandatePopupAdapter: JsonAdapter<SubsRestartPopup> = moshi.adapter(SubsRestartPopup::class.java, emptySet(), "restartMandatePopup")
    /**
     * The index in this list equals the mask bit: "items" is 0x1 and "list_plans_on_cta" (index 5)
     * is 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "has_more", "show_details", "plan", "restart_mandate_popup", "list_plans_on_cta")


    public override fun fromJson(reader: JsonReader): ShowDetailsResponse? {

        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        // Bit n is cleared once property n was read; bits left set take the constructor's defaults
        var mask = -1
        var l_items: List<HomeDataItem>? = null
        // Starts as false only to fill the primitive slot; when its bit stays set, the constructor
        // ignores this value and uses the declared default.
        var l_hasMore = false
        var l_showDetails: ShowDetails? = null
        var l_plan: PremiumItemPlan? = null
        var l_restartMandatePopup: SubsRestartPopup? = null
        var l_listPlansOnCta: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Object-valued keys always clear their bit, so whatever the nested adapter
                    // returns, null included, replaces the default.
                    l_items = itemsAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // Unlike the other keys, a null "has_more" leaves its bit set and so falls
                    // back to the default, since the primitive local cannot hold null.
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else {
                        l_hasMore = reader.nextBoolean()
                        mask = mask and 0x2.inv()
                    }
                }
                2 -> {
                    l_showDetails = showDetailsAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    l_plan = planAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    l_restartMandatePopup = restartMandatePopupAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // Here a null does clear the bit, so listPlansOnCta becomes null instead of
                    // its default.
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_listPlansOnCta = reader.nextBoolean()
                    mask = mask and 0x20.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -64 is -1 with the low six bits cleared (~0x3F). For example, a body without "plan"
        // keeps bit 0x8, the mask is -56, and the reflective path runs.
        if (mask == -64) {
            return ShowDetailsResponse(
                items = l_items,
                hasMore = l_hasMore,
                showDetails = l_showDetails,
                plan = l_plan,
                restartMandatePopup = l_restartMandatePopup,
                listPlansOnCta = l_listPlansOnCta
            )
        }

        // The parameter types must match the declared constructor exactly: hasMore is primitive
        // boolean and listPlansOnCta is boxed Boolean, followed by the int mask and the marker.
        val constructorWithDefaults = defaultsConstructor ?: ShowDetailsResponse::class.java.getDeclaredConstructor(
            List::class.java, Boolean::class.javaPrimitiveType, ShowDetails::class.java, PremiumItemPlan::class.java,
            SubsRestartPopup::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { defaultsConstructor = it }

        // The marker argument is passed as null; only the mask decides which values are replaced
        // by defaults.
        return constructorWithDefaults.newInstance(
            l_items, l_hasMore, l_showDetails, l_plan, l_restartMandatePopup, l_listPlansOnCta, mask, null
        )
    }


    public override fun toJson(writer: JsonWriter, value: ShowDetailsResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        writer.name("items")
        itemsAdapter.toJson(writer, value.getItems())

        writer.name("has_more")
        writer.value(value.getHasMore())

        writer.name("show_details")
        showDetailsAdapter.toJson(writer, value.getShowDetails())

        writer.name("plan")
        planAdapter.toJson(writer, value.getPlan())

        writer.name("restart_mandate_popup")
        restartMandatePopupAdapter.toJson(writer, value.getRestartMandatePopup())

        writer.name("list_plans_on_cta")
        writer.value(value.getListPlansOnCta())

        writer.endObject()
    }
}
