package app.json.adapters

import com.elsator.android.data.model.PlayBillingDialogData
import com.elsator.android.data.model.PlayBillingDialogModel
import java.lang.reflect.Constructor
import util.AdapterLookup
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.A_2
import y4.o_2
import y4.r_2
import y4.v_2

/**
 * Both properties are PlayBillingDialogData objects, read through adapters fetched from moshi
 * once, when this adapter is built.
 */
class PlayBillingDialogModelJsonAdapter(moshi: A_2) :
    Z5.b<PlayBillingDialogModel>("KotshiJsonAdapter(PlayBillingDialogModel)") {
  /**
   * "play_billing_info_dialog" is index and bit 0, and "play_billing_options_dialog" is index and
   * bit 1.
   */
  private val options: r_2.a_2 = r_2.a_2.a("play_billing_info_dialog",
      "play_billing_options_dialog")

  private val playBillingInfoDialogAdapter: o_2<PlayBillingDialogData> =
      AdapterLookup.lookup(moshi, PlayBillingDialogData::class.java, "playBillingInfoDialog", "adapter(...)")

  private val playBillingOptionsDialogAdapter: o_2<PlayBillingDialogData> =
      AdapterLookup.lookup(moshi, PlayBillingDialogData::class.java, "playBillingOptionsDialog", "adapter(...)")

  @Volatile
  private var cachedConstructor: Constructor<PlayBillingDialogModel>? = null

  override fun c(reader: r_2): PlayBillingDialogModel? {
    if (reader.D() == r_2.b.NULL) {
      reader.w<Any>()
      return null
    }

    reader.i()
    var playBillingInfoDialog_: PlayBillingDialogData? = null
    var playBillingOptionsDialog_: PlayBillingDialogData? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.r()) {
      when (reader.I(options)) {
        -1 -> {
          reader.M()
          reader.N()
        }
        0 -> {
          mask_0 = mask_0 and 0xfffffffe.toInt()
          // There is no NULL check here. Whatever the nested adapter returns is stored, and the
          // bit is cleared either way.
          playBillingInfoDialog_ = playBillingInfoDialogAdapter.c(reader)
          }
        1 -> {
          mask_0 = mask_0 and 0xfffffffd.toInt()
          playBillingOptionsDialog_ = playBillingOptionsDialogAdapter.c(reader)
          }
      }
    }
    reader.q()

    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were present.
    if (mask_0 == 0xfffffffc.toInt()) {
      return PlayBillingDialogModel(
      playBillingInfoDialog_,
      playBillingOptionsDialog_
    )
    }

    // If only the info dialog is seen, the mask is 0xfffffffd and the options dialog takes its
    // default. The constructor is cached after the first lookup.
    val localConstructor: Constructor<PlayBillingDialogModel> = this.cachedConstructor ?: run {
      @Suppress("DEPRECATION")
      val newConstructor = PlayBillingDialogModel::class.java.getDeclaredConstructor(PlayBillingDialogData::class.java,
          PlayBillingDialogData::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    return localConstructor.newInstance(playBillingInfoDialog_, playBillingOptionsDialog_, mask_0,
        null)
  }

  override fun h(writer: v_2, value: PlayBillingDialogModel?) {
    if (value == null) {
      writer.r()
      return
    }

    writer.i()
    writer.q("play_billing_info_dialog")
    playBillingInfoDialogAdapter.h(writer, value.playBillingInfoDialog)
    writer.q("play_billing_options_dialog")
    playBillingOptionsDialogAdapter.h(writer, value.playBillingOptionsDialog)
    writer.j()
  }
}
