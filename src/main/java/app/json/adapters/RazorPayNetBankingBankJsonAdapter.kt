package app.json.adapters

import com.squareup.moshi.JsonDataException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import y4.r_2
import y4.v_2

class RazorPayNetBankingBankJsonAdapter : Z5.b<RazorPayNetBankingBank>("KotshiJsonAdapter(RazorPayNetBankingBank)")
{
  /**
   * Position in this list is the branch index in c; reorder names and branches together.
   */
  private val options = r_2.a_2.a("key", "name")


  override fun c(reader: r_2): RazorPayNetBankingBank? {
    if (reader.D() == r_2.b.NULL) return reader.w()
    var key: String? = null
    var name: String? = null
    reader.i()
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> if (reader.D() == r_2.b.NULL) reader.N() else key = reader.x()
        1 -> if (reader.D() == r_2.b.NULL) reader.N() else name = reader.x()
        -1 -> {
          // Unknown name, skip it.
          reader.M()
          reader.N()
        }
      }
    }
    reader.q()
    var errorBuilder: StringBuilder? = null
    if (key == null) errorBuilder = errorBuilder.appendNullableError("key")
    if (name == null) errorBuilder = errorBuilder.appendNullableError("name")
    // Both checks run before throwing, so one error names every missing field; a key sent as JSON
    // null counts as missing.
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // Cannot throw: the check above rejected both nulls.
    return RazorPayNetBankingBank(key!!, name!!)
  }


  override fun h(writer: v_2, value: RazorPayNetBankingBank?) {
    if (value == null) {
      writer.r()
      return
    }
    writer.i()
    writer.q("key")
    writer.x(value.key)
    writer.q("name")
    writer.x(value.name)
    writer.j()
  }
}
