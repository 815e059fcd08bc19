package app.json.adapters

import com.elsator.android.data.model.VideoActivityType
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.r_2
import y4.v_2

class VideoActivityTypeJsonAdapter : Z5.b<VideoActivityType>("KotshiJsonAdapter(VideoActivityType)") {
  /**
   * JSON "id" and "title" map to activityId and activityTitle, and the writer uses the same keys.
   */
  private val options: r_2.a_2 = r_2.a_2.a("id", "title")

  @Volatile
  private var cachedConstructor: Constructor<VideoActivityType>? = null

  override fun c(reader: r_2): VideoActivityType? {
    if (reader.D() == r_2.b.NULL) {
      reader.w<Any>()
      return null
    }

    reader.i()
    var activityId_: Int? = null
    var activityTitle_: String? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.r()) {
      when (reader.I(options)) {
        -1 -> {
          reader.M()
          reader.N()
        }
        0 -> {
          // The bit is cleared even when the value is NULL, so null is kept instead of the
          // default.
          mask_0 = mask_0 and 0xfffffffe.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            activityId_ = reader.u()
          }

          }
        1 -> {
          mask_0 = mask_0 and 0xfffffffd.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            activityTitle_ = reader.x()
          }

          }
      }
    }
    reader.q()

    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen.
    if (mask_0 == 0xfffffffc.toInt()) {
      return VideoActivityType(
      activityId_,
      activityTitle_
    )
    }

    // With only "id" present the mask is 0xfffffffe, and activityTitle falls to its default. The
    // constructor is looked up once and cached.
    val localConstructor: Constructor<VideoActivityType> = this.cachedConstructor ?: run {
      @Suppress("DEPRECATION")
      val newConstructor = VideoActivityType::class.java.getDeclaredConstructor(Integer::class.java, String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    return localConstructor.newInstance(activityId_, activityTitle_, mask_0, null)
  }

  override fun h(writer: v_2, value: VideoActivityType?) {
    if (value == null) {
      writer.r()
      return
    }

    writer.i()
    writer.q("id")
    writer.w(value.id)
    writer.q("title")
    writer.x(value.title)
    writer.j()
  }
}
