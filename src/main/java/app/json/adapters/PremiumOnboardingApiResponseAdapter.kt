/*
 * Reads and writes PremiumOnboardingApiResponse, whose single questions field is a list of
 * Question handled by an adapter Moshi supplies for List<Question>. fromJson hands the value after
 * the "questions" key to that adapter and clears bit 0 of a mask. If the key never appears, the
 * mask stays -1 and the reflective default-argument constructor supplies the declared default for
 * questions.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumOnboardingApiResponse
import com.elsator.android.data.model.Question
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PremiumOnboardingApiResponseAdapter(moshi: Moshi):
    NamedJsonAdapter<PremiumOnboardingApiResponse>("KotshiJsonAdapter(PremiumOnboardingApiResponse)") {

  /**
   * Built once per adapter from the Moshi passed in, so list parsing and writing use whatever
   * Question adapter that Moshi provides.
   */
  private val questionsAdapter:
      JsonAdapter<List<Question>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java), emptySet(), "questions")

  private val options = JsonReader.Options.of("questions")

  @Volatile
  private var constructorCache: Constructor<PremiumOnboardingApiResponse>? = null

  public override fun fromJson(reader: JsonReader): PremiumOnboardingApiResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var questions: List<Question>? = null
    reader.beginObject()
    var mask = -1
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // The raw value, null included, goes to the list adapter, and the bit is cleared in
          // either case.
          questions = questionsAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 is clear, which happens once the key was present.
    return if (mask == -2) {
      PremiumOnboardingApiResponse(questions = questions)     
    } else {
      val localConstructor: Constructor<PremiumOnboardingApiResponse> = this.constructorCache ?:
          PremiumOnboardingApiResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorCache = it
      }
      localConstructor.newInstance(questions,
          mask,
          /* DefaultConstructorMarker */null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PremiumOnboardingApiResponse?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("questions")
    questionsAdapter.toJson(writer, value.questions)
    writer.endObject()
  }
}
