/*
 * Converts PlayBillingDialogModel to and from a JSON object with two keys, each holding a
 * PlayBillingDialogData. Both values are read and written by child adapters obtained from Moshi
 * when this adapter is built. fromJson records which keys appeared in a bitmask. With both present
 * it calls the plain constructor; otherwise it calls a defaults constructor that is looked up once
 * by reflection and cached.
 */
package app.json.adapters

import com.elsator.android.data.model.PlayBillingDialogData
import com.elsator.android.data.model.PlayBillingDialogModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup
import kotlin.jvm.internal.DefaultConstructorMarker

class PlayBillingDialogModelJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PlayBillingDialogModel>("KotshiJsonAdapter(PlayBillingDialogModel)") {
  /**
   * Index 0 and 1 are the when-branch numbers and the mask bits 0 and 1 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("play_billing_info_dialog",
      "play_billing_options_dialog")

  /**
   * Both dialogs share one type but have separate adapter fields, each used only for its own key.
   */
  private val playBillingInfoDialogAdapter: JsonAdapter<PlayBillingDialogData> =
      AdapterLookup.lookup(moshi, PlayBillingDialogData::class.java, "playBillingInfoDialog", "adapter(...)")

  private val playBillingOptionsDialogAdapter: JsonAdapter<PlayBillingDialogData> =
      AdapterLookup.lookup(moshi, PlayBillingDialogData::class.java, "playBillingOptionsDialog", "adapter(...)")

  /**
   * Shared across calls and filled on the first object missing a key; concurrent fills store the
   * same constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<PlayBillingDialogModel>? = null

  override fun fromJson(reader: JsonReader): PlayBillingDialogModel? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    reader.beginObject()
    var playBillingInfoDialog_: PlayBillingDialogData? = null
    var playBillingOptionsDialog_: PlayBillingDialogData? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The unknown name must be skipped before its value, because selectName does not consume
          // a name it fails to match.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mask_0 = mask_0 and 0xfffffffe.toInt()
          // The child adapter consumes the full value, including a JSON null, and a duplicate key
          // overwrites the earlier result.
          playBillingInfoDialog_ = playBillingInfoDialogAdapter.fromJson(reader)
          }
        1 -> {
          mask_0 = mask_0 and 0xfffffffd.toInt()
          playBillingOptionsDialog_ = playBillingOptionsDialogAdapter.fromJson(reader)
          }
      }
    }
    reader.endObject()

    // 0xfffffffc has bits 0 and 1 clear, so both keys appeared. With only the info dialog present
    // the mask is 0xfffffffd and the reflective path supplies the options dialog's default.
    if (mask_0 == 0xfffffffc.toInt()) {
      return PlayBillingDialogModel(
      playBillingInfoDialog_,
      playBillingOptionsDialog_
    )
    }

    // Parameter types must match the synthetic constructor (two dialogs, int mask, marker), or
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<PlayBillingDialogModel> = this.cachedConstructor ?: run {
      @Suppress("DEPRECATION")
      val newConstructor = PlayBillingDialogModel::class.java.getDeclaredConstructor(PlayBillingDialogData::class.java,
          PlayBillingDialogData::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    // Parameters whose bit is still set take their declared default; the final null fills the
    // marker slot.
    return localConstructor.newInstance(playBillingInfoDialog_, playBillingOptionsDialog_, mask_0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: PlayBillingDialogModel?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("play_billing_info_dialog")
    playBillingInfoDialogAdapter.toJson(writer, value.playBillingInfoDialog)
    writer.name("play_billing_options_dialog")
    playBillingOptionsDialogAdapter.toJson(writer, value.playBillingOptionsDialog)
    writer.endObject()
  }
}
