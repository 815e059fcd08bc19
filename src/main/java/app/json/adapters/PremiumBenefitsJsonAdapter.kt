/*
 * Converts PremiumBenefits to and from a JSON object of thirteen snake_case keys. fromJson reads
 * each key into a local, skips unknown keys, and clears one mask bit per key it sees. Bit i
 * matches the i-th name in options and the i-th constructor parameter. When every key was seen, it
 * calls the constructor directly. Otherwise it passes the mask to the Kotlin synthetic default
 * constructor, which is looked up reflectively once and cached. toJson writes all thirteen keys in
 * the same order and hands cancel_cta to a nested PremiumCta adapter.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.data.model.PremiumCta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PremiumBenefitsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PremiumBenefits>("KotshiJsonAdapter(PremiumBenefits)") {

  /**
   * Each name's position is the index that selectName returns, and it also fixes that key's mask
   * bit. Reordering this list requires updating the when branches and the masks together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "sub_title",
      "duration_title",
      "hide_icon",
      "free",
      "plus",
      "icon",
      "color",
      "tag",
      "is_available",
      "is_selected",
      "cancel_cta"
  )

  // Cached synthetic constructor used when some fields are missing from the JSON
  @Volatile private var constructorRef: Constructor<PremiumBenefits>? = null
  /**
   * This adapter comes from the Moshi instance given to the constructor, so nested cancel_cta
   * objects use whatever PremiumCta adapter that Moshi resolves.
   */
  private val nullableCancelCtaAdapter: JsonAdapter<PremiumCta?> = moshi.adapter(PremiumCta::class.java, emptySet(), "cancelCta")

  override fun fromJson(reader: JsonReader): PremiumBenefits? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PremiumBenefits>()
    }
    var benefitId: Int? = null
    var title: String? = null
    var subTitle: String? = null
    var durationTitle: String? = null
    // Unlike the other locals, this is a non-null Boolean that starts at false. That matches the
    // primitive boolean slot in the synthetic constructor, so there is always a value to pass.
    var hideIcon = false
    var freeText: String? = null
    var plusText: String? = null
    var iconUrl: String? = null
    var colorHex: String? = null
    var tagLabel: String? = null
    var isAvailable: Boolean? = null
    var isSelected: Boolean? = null
    var cancelCta: PremiumCta? = null
    // All bits start set, and each branch clears its own bit. Any bits still set mark parameters
    // the constructor should fill with defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { // benefitId
          if (reader.peek() != JsonReader.Token.NULL) {
            benefitId = reader.nextInt()
          } else {
            reader.skipValue()
          }
          // A JSON null still clears the bit, so the property becomes null rather than taking its
          // default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> { // title
          if (reader.peek() != JsonReader.Token.NULL) {
            title = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> { // subTitle
          if (reader.peek() != JsonReader.Token.NULL) {
            subTitle = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> { // durationTitle
          if (reader.peek() != JsonReader.Token.NULL) {
            durationTitle = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> { // hideIcon
          // A JSON null keeps the default and leaves the field marked as missing
          if (reader.peek() != JsonReader.Token.NULL) {
            hideIcon = reader.nextBoolean()
            mask0 = mask0 and 0xffffffef.toInt()
          } else {
            reader.skipValue()
          }
        }
        5 -> { // freeText
          if (reader.peek() != JsonReader.Token.NULL) {
            freeText = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> { // plusText
          if (reader.peek() != JsonReader.Token.NULL) {
            plusText = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> { // iconUrl
          if (reader.peek() != JsonReader.Token.NULL) {
            iconUrl = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> { // colorHex
          if (reader.peek() != JsonReader.Token.NULL) {
            colorHex = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> { // tagLabel
          if (reader.peek() != JsonReader.Token.NULL) {
            tagLabel = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> { // isAvailable
          if (reader.peek() != JsonReader.Token.NULL) {
            isAvailable = reader.nextBoolean()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> { // isSelected
          if (reader.peek() != JsonReader.Token.NULL) {
            isSelected = reader.nextBoolean()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> { // cancelCta
          // There is no peek here because the nested adapter reads the whole value itself. Bit 12
          // is cleared whatever that adapter returns.
          cancelCta = nullableCancelCtaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 means the low 13 bits are all cleared. For example, JSON missing only tag leaves
    // bit 9 set, giving 0xffffe200 and the reflective path. Likewise, hide_icon: null leaves bit 4
    // set, giving 0xffffe010.
    return if (mask0 == 0xffffe000.toInt()) {
      PremiumBenefits(
          id = benefitId,
          title = title,
          subTitle = subTitle,
          durationTitle = durationTitle,
          hideIcon = hideIcon,
          free = freeText,
          plus = plusText,
          icon = iconUrl,
          color = colorHex,
          tag = tagLabel,
          isAvailable = isAvailable,
          isSelected = isSelected,
          cancelCta = cancelCta
      )
    } else {
      // This parameter list must match the constructor exactly. It is the thirteen property types
      // in order, with hideIcon as a primitive boolean and id and the two flags boxed, followed by
      // the Int mask and the DefaultConstructorMarker.
      val localConstructor: Constructor<PremiumBenefits> = this.constructorRef ?:
          PremiumBenefits::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, PremiumCta::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The trailing null fills the marker slot. Parameters whose mask bit is still set receive
      // their defaults instead of the locals passed here.
      localConstructor.newInstance(
          benefitId,
          title,
          subTitle,
          durationTitle,
          hideIcon,
          freeText,
          plusText,
          iconUrl,
          colorHex,
          tagLabel,
          isAvailable,
          isSelected,
          cancelCta,
          mask0,
          null
      )
    }
  }

  /**
   * All thirteen keys are written in options order. Whether null values appear in the output is
   * left to the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value: PremiumBenefits?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("title")
    writer.value(value.title)
    writer.name("sub_title")
    writer.value(value.subTitle)
    writer.name("duration_title")
    writer.value(value.durationTitle)
    writer.name("hide_icon")
    // Because hideIcon is non-null, this key always carries true or false.
    writer.value(value.hideIcon)
    writer.name("free")
    writer.value(value.free)
    writer.name("plus")
    writer.value(value.plus)
    writer.name("icon")
    writer.value(value.icon)
    writer.name("color")
    writer.value(value.color)
    writer.name("tag")
    writer.value(value.tag)
    writer.name("is_available")
    writer.value(value.isAvailable)
    writer.name("is_selected")
    writer.value(value.isSelected)
    writer.name("cancel_cta")
    nullableCancelCtaAdapter.toJson(writer, value.cancelCta)
    writer.endObject()
  }
}
