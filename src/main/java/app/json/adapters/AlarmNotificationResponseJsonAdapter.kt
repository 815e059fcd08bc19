/*
 * Converts AlarmNotificationResponse to and from a JSON object with the keys series_list,
 * enable_alarm_notification and alarm_notification_version. fromJson accepts the keys in any order
 * and skips unknown ones. It records each property it read by clearing a bit in a mask. When all
 * three were read it calls the plain constructor; otherwise it calls the model's default-filling
 * synthetic constructor through reflection, which is kept in a field after the first lookup.
 * toJson writes all three keys in a fixed order and hands the list to an adapter obtained from
 * Moshi.
 */
package app.json.adapters

import com.elsator.android.data.model.AlarmNotificationResponse
import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class AlarmNotificationResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AlarmNotificationResponse>("KotshiJsonAdapter(AlarmNotificationResponse)") {

  // Synthetic constructor that fills in the model's default values, looked up once
  @Volatile
  private var constructor: Constructor<AlarmNotificationResponse>? = null

  private val itemsAdapter: JsonAdapter<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "items")
  private val options: JsonReader.Options = JsonReader.Options.of("series_list", "enable_alarm_notification", "alarm_notification_version")

  override fun fromJson(reader: JsonReader): AlarmNotificationResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var seriesList: List<Series>? = null
    var enableAlarmNotification: Boolean = false
    var alarmNotificationVersion: Int = 0
    // A cleared bit marks a property that was read, so its default is not used
    var mask = -1
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      val i = reader.selectName(options)
      when (i) {
        0 -> {
          seriesList = itemsAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          // A JSON null for this Boolean is skipped and its bit stays set, so the model's declared
          // default is used rather than the local false.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@loop
          }
          enableAlarmNotification = reader.nextBoolean()
          mask = mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@loop
          }
          alarmNotificationVersion = reader.nextInt()
          mask = mask and 0x4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> continue@loop
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0x1, 0x2 and 0x4 cleared, which means every property was read. If, say,
    // only series_list appeared, the mask is -2 and the reflective path below runs instead.
    if (mask == -8) {
      return AlarmNotificationResponse(seriesList, enableAlarmNotification, alarmNotificationVersion)
    }
    val localConstructor = this.constructor ?: AlarmNotificationResponse::class.java.getDeclaredConstructor(
      List::class.java, Boolean::class.java, Int::class.java, Int::class.java, DefaultConstructorMarker::class.java
    ).also { this.constructor = it }
    // The mask tells the synthetic constructor which arguments to replace with their declared
    // defaults; the trailing null fills the marker parameter.
    return localConstructor.newInstance(seriesList, enableAlarmNotification, alarmNotificationVersion, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: AlarmNotificationResponse?) {
    if (value_ == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("series_list")
      itemsAdapter.toJson(writer, value_.items)
      writer.name("enable_alarm_notification")
      writer.value(value_.enableAlarmNotification)
      writer.name("alarm_notification_version")
      writer.value(value_.alarmNotificationVersion)
      writer.endObject()
    }
  }
}
