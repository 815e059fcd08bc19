/*
 * Moshi adapter that maps JoinWhatsappGroupAPIResponse to and from JSON. It holds nine properties,
 * including two lists of JoinWhatsappGroup and the non-null isCompleted and whatsappGroupId.
 * fromJson streams the object into locals, hands the list values to nested adapters obtained from
 * the Moshi instance, and clears one bit of mask0 per property it sets. When every bit is cleared
 * it calls the primary constructor. Otherwise it calls the reflective defaults constructor cached
 * in constructorRef, so properties that were not set take their declared defaults. toJson writes
 * all nine keys in option order, delegating the lists to the same nested adapters.
 */
package app.json.adapters

import com.elsator.android.data.model.JoinWhatsappGroup
import com.elsator.android.data.model.JoinWhatsappGroupAPIResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class JoinWhatsappGroupAPIResponseAdapter(moshi: Moshi) : NamedJsonAdapter<JoinWhatsappGroupAPIResponse>("KotshiJsonAdapter(JoinWhatsappGroupAPIResponse)") {
    /**
     * Both subtitle and sub_title are read, into subtitle and subtitle2 respectively. The index of
     * each name must match its branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "sub_title", "button_cta", "steps", "items", "link", "is_completed", "whatsapp_group_id")

    /**
     * Both list adapters have the same type but are fetched separately, each with its own field
     * name, which Moshi uses in its error messages.
     */
    private val nullableListOfJoinWhatsappGroupAdapter: JsonAdapter<List<JoinWhatsappGroup>?> = moshi.adapter(Types.newParameterizedType(List::class.java, JoinWhatsappGroup::class.java), emptySet(), "steps")

    private val nullableListOfJoinWhatsappGroupItemsAdapter: JsonAdapter<List<JoinWhatsappGroup>?> = moshi.adapter(Types.newParameterizedType(List::class.java, JoinWhatsappGroup::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<JoinWhatsappGroupAPIResponse>? = null

    override fun fromJson(reader: JsonReader): JoinWhatsappGroupAPIResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<JoinWhatsappGroupAPIResponse>()
        }
        var title: String? = null
        var subtitle: String? = null
        var subtitle2: String? = null
        var buttonCta: String? = null
        var steps: List<JoinWhatsappGroup>? = null
        var items: List<JoinWhatsappGroup>? = null
        var link: String? = null
        // These starting values reach the object only if their bits are cleared; otherwise the
        // defaults constructor ignores them and uses the declared defaults.
        var isCompleted: Boolean = false
        var whatsappGroupId: Int = 0
        // Bits run from 1 for title up to 256 for whatsappGroupId, in the same order as options.
        var mask0 = -1
        reader.beginObject()
        run objectLoop@{
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        // A JSON null is skipped but still counts as set, so the property becomes
                        // null rather than taking its default.
                        title =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); title }
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        subtitle =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); subtitle }
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        subtitle2 =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); subtitle2 }
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        buttonCta =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); buttonCta }
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        // Whatever the list adapter returns, including null, is stored, and the
                        // bit is cleared either way.
                        steps = nullableListOfJoinWhatsappGroupAdapter.fromJson(reader)
                        mask0 = mask0 and 16.inv()
                    }
                    5 -> {
                        items = nullableListOfJoinWhatsappGroupItemsAdapter.fromJson(reader)
                        mask0 = mask0 and 32.inv()
                    }
                    6 -> {
                        link =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); link }
                        mask0 = mask0 and 64.inv()
                    }
                    7 -> {
                        // A null keeps the constructor default for this non-null field
                        if (reader.peek() != JsonReader.Token.NULL) {
                            isCompleted = reader.nextBoolean()
                            mask0 = mask0 and 128.inv()
                        } else {
                            reader.skipValue()
                        }
                    }
                    8 -> {
                        if (reader.peek() != JsonReader.Token.NULL) {
                            // nextInt throws for a number it cannot represent exactly as an int,
                            // such as 1.5.
                            whatsappGroupId = reader.nextInt()
                            mask0 = mask0 and 256.inv()
                        } else {
                            reader.skipValue()
                        }
                    }
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
        }
        reader.endObject()
        // Every field was set: use the primary constructor, else let the defaults constructor fill the gaps
        if (mask0 == -512) {
            return JoinWhatsappGroupAPIResponse(
                title = title
                ,
                subtitle = subtitle
                ,
                subtitle2 = subtitle2
                ,
                buttonCta = buttonCta
                ,
                steps = steps
                ,
                items = items
                ,
                link = link
                ,
                isCompleted = isCompleted
                ,
                whatsappGroupId = whatsappGroupId
            )
        } else {
            // The boolean and int parameters use javaPrimitiveType because those non-null
            // properties are primitives in the JVM signature; the extra Int is the mask. Example:
            // a body without is_completed leaves mask0 at -512 | 128 = -384, so isCompleted takes
            // its declared default.
            return (constructorRef ?: JoinWhatsappGroupAPIResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.java, DefaultConstructorMarker::class.java).also { constructorRef = it }).newInstance(
                title
                ,
                subtitle
                ,
                subtitle2
                ,
                buttonCta
                ,
                steps
                ,
                items
                ,
                link
                ,
                isCompleted
                ,
                whatsappGroupId
                ,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: JoinWhatsappGroupAPIResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title").value(value.title)
        writer.name("subtitle").value(value.subtitle)
        writer.name("sub_title").value(value.subtitle2)
        writer.name("button_cta").value(value.buttonCta)
        // name returns the writer, and the nested adapter then writes the value for that name.
        writer.name("steps").apply { nullableListOfJoinWhatsappGroupAdapter.toJson(writer, value.steps) }
        writer.name("items").apply { nullableListOfJoinWhatsappGroupItemsAdapter.toJson(writer, value.items) }
        writer.name("link").value(value.link)
        // isCompleted and whatsappGroupId are non-null, so these keys always carry a value,
        // whatever the writer's null setting.
        writer.name("is_completed").value(value.isCompleted)
        writer.name("whatsapp_group_id").value(value.whatsappGroupId)
        writer.endObject()
    }
}
