package app.json.adapters

import com.squareup.moshi.Types
import util.AdapterLookup as CommonCalls
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Maps the JSON key "contentunit_ids" to the ids property.
 */
class BulkDeleteRequestJsonAdapter(moshi: y4.A_2) : Z5.b<BulkDeleteRequest>("KotshiJsonAdapter(BulkDeleteRequest)") {
  @Volatile private var bulkDeleteConstructor: Constructor<BulkDeleteRequest>? = null

  private val idsAdapter: y4.o_2<List<Int>> = CommonCalls.adapterForType(
      moshi,
      Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      "ids",
      "adapter(...)")

  private val jsonNames: y4.r_2.a_2 = y4.r_2.a_2.a(
      "contentunit_ids")

  override fun c(reader: y4.r_2): BulkDeleteRequest? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w()
      return null
    }

    // A cleared bit marks a field that was read; a set bit falls back to the constructor default.
    var mask = -1

    reader.i()

    var ids: List<Int>? = null

    while (reader.r()) {
      when (reader.I(jsonNames)) {
        0 -> {
          ids = idsAdapter.c(reader)
          // Only a non-null list clears bit 0. An absent or null "contentunit_ids" leaves mask at
          // -1, and the defaults constructor supplies ids.
          if (ids != null) {
            mask = 1.inv() and mask
          }
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }
    }

    reader.q()

    // 0xfffffffe is -1 with only bit 0 cleared, so ids!! cannot throw here.
    return if (mask == 0xfffffffe.toInt()) {
      BulkDeleteRequest(
          ids = ids!!
      )
    } else {
      var localConstructor = this.bulkDeleteConstructor
      if (localConstructor == null) {
        // The types are ids, the primitive int mask, and the DefaultConstructorMarker, whose slot
        // receives null below.
        val constructorParams = arrayOf<Class<*>?>(
            List::class.java,
            Integer.TYPE,
            DefaultConstructorMarker::class.java
            )
        localConstructor = BulkDeleteRequest::class.java.getDeclaredConstructor(*constructorParams)
        this.bulkDeleteConstructor = localConstructor
      }
      localConstructor.newInstance(
          ids,
          mask,
          null
      )
    }
  }

  /**
   * Writes the list under the same "contentunit_ids" key that the reader expects.
   */
  override fun h(writer: y4.v_2, value: BulkDeleteRequest?) {
    if (value == null) {
      writer.r()
      return
    }
    writer.i()
    writer.q("contentunit_ids")
    idsAdapter.h(writer, value.ids)
    writer.j()
  }
}
