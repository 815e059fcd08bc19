/*
 * Converts QuestionAnswersApiResponse to and from JSON by handing each of its five values to a
 * nested Moshi adapter. The adapters are obtained once from the supplied Moshi when the instance
 * is built, and fromJson and toJson share them. fromJson lets the matching adapter read each known
 * key and clears that key's bit in mask0. After the object ends, it calls the constructor directly
 * if all five keys appeared. Otherwise it passes the mask to a cached, reflectively found
 * constructor so that missing properties get defaults. toJson writes the five keys through the
 * same adapters.
 */
package app.json.adapters

import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Question
import com.elsator.android.data.model.QuestionAnswersApiResponse
import com.elsator.android.data.model.Reply
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Kotshi JSON adapter for QuestionAnswersApiResponse
 */
class QuestionAnswersApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<QuestionAnswersApiResponse>("KotshiJsonAdapter(QuestionAnswersApiResponse)") {

    /**
     * Branch numbers in fromJson follow this order of names. Reordering the list without the branches
     * hands values to the wrong nested adapter.
     */
    private val options = JsonReader.Options.of("comments", "question", "answer", "comment", "reply")

    /**
     * Requested with a parameterized List<Comment> type, because the plain List class carries no
     * element type.
     */
    private val commentsAdapter: JsonAdapter<List<Comment>?> = AdapterLookup.listAdapter(moshi, Types.newParameterizedType(List::class.java, Comment::class.java), "comments", "adapter(...)")
    private val questionAdapter: JsonAdapter<Question> = AdapterLookup.adapter(moshi, Question::class.java, "question", "adapter(...)")
    private val answerAdapter: JsonAdapter<Answer?> = AdapterLookup.adapter(moshi, Answer::class.java, "answer", "adapter(...)")
    private val commentAdapter: JsonAdapter<Comment?> = AdapterLookup.adapter(moshi, Comment::class.java, "comment", "adapter(...)")
    private val replyAdapter: JsonAdapter<Reply?> = AdapterLookup.adapter(moshi, Reply::class.java, "reply", "adapter(...)")

    override fun fromJson(reader: JsonReader): QuestionAnswersApiResponse? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        var comments: List<Comment>? = null
        var question: Question? = null
        var answer: Answer? = null
        var comment: Comment? = null
        var reply: Reply? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check in these branches. The nested adapter consumes
                    // whatever token comes, and the bit is cleared regardless, so its result
                    // replaces the default even when that result is null.
                    comments = commentsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    question = questionAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    answer = answerAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    comment = commentAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    reply = replyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, including whole nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five bits cleared gives -32. If only "question" and "answer" appear, mask0 is -1 and
        // 2.inv() and 4.inv(), which is -7, so comments, comment and reply take their defaults.
        if (mask0 == -32) {
            return QuestionAnswersApiResponse(
                comments = comments,
                question = question,
                answer = answer,
                comment = comment,
                reply = reply
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorCache
            if (constructorRef == null) {
                // List::class.java matches the erased List parameter. The trailing Int and
                // DefaultConstructorMarker carry the mask and the marker.
                constructorRef = QuestionAnswersApiResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Question::class.java,
                    Answer::class.java,
                    Comment::class.java,
                    Reply::class.java,
                    Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java
                ).also { constructorCache = it as Constructor<QuestionAnswersApiResponse> }
            }
            return constructorRef.newInstance(
                comments,
                question,
                answer,
                comment,
                reply,
                mask0,
                null
            )
        }
    }

    /**
     * Shared by every fromJson call on this instance; volatile so the stored constructor is
     * visible across threads.
     */
    @Volatile
    private var constructorCache: Constructor<QuestionAnswersApiResponse>? = null

    override fun toJson(writer: JsonWriter, value: QuestionAnswersApiResponse?) {
        if (value == null) writer.nullValue()
        else {
            writer.beginObject()

            writer.name("comments")
            // How a null property is written is left to the nested adapter and the writer's
            // serializeNulls setting.
            commentsAdapter.toJson(writer, value.comments)


            writer.name("question")
            questionAdapter.toJson(writer, value.question)


            writer.name("answer")
            answerAdapter.toJson(writer, value.answer)


            writer.name("comment")
            commentAdapter.toJson(writer, value.comment)


            writer.name("reply")
            replyAdapter.toJson(writer, value.reply)


            writer.endObject()
        }
    }
}
