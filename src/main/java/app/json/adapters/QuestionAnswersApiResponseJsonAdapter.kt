package app.json.adapters

import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Question
import com.elsator.android.data.model.QuestionAnswersApiResponse
import com.elsator.android.data.model.Reply
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import util.AdapterLookup
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.A_2
import y4.o_2
import y4.r_2
import y4.v_2

/**
 * Kotshi JSON adapter for QuestionAnswersApiResponse
 */
class QuestionAnswersApiResponseJsonAdapter(moshi: A_2) : Z5.b<QuestionAnswersApiResponse>("KotshiJsonAdapter(QuestionAnswersApiResponse)") {

    /**
     * Branch numbers in c follow this order of names. Reordering the list without the branches
     * hands values to the wrong nested adapter.
     */
    private val options = r_2.a_2.a("comments", "question", "answer", "comment", "reply")

    /**
     * Nested adapters are obtained once per adapter instance and reused on every read and write.
     */
    private val commentsAdapter: o_2<List<Comment>?> = AdapterLookup.listAdapter(moshi, Types.newParameterizedType(List::class.java, Comment::class.java), "comments", "adapter(...)")
    private val questionAdapter: o_2<Question> = AdapterLookup.adapter(moshi, Question::class.java, "question", "adapter(...)")
    private val answerAdapter: o_2<Answer?> = AdapterLookup.adapter(moshi, Answer::class.java, "answer", "adapter(...)")
    private val commentAdapter: o_2<Comment?> = AdapterLookup.adapter(moshi, Comment::class.java, "comment", "adapter(...)")
    private val replyAdapter: o_2<Reply?> = AdapterLookup.adapter(moshi, Reply::class.java, "reply", "adapter(...)")

    override fun c(reader: r_2): QuestionAnswersApiResponse? {
        if (reader.D() === r_2.b.NULL) return reader.w()

        reader.i()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        var comments: List<Comment>? = null
        var question: Question? = null
        var answer: Answer? = null
        var comment: Comment? = null
        var reply: Reply? = null

        while (reader.r()) {
            when (reader.I(options)) {
                0 -> {
                    // There is no null check here, because the nested adapter handles the value.
                    // The bit is cleared whenever the key is present, so whatever that adapter
                    // returns replaces the class default.
                    comments = commentsAdapter.c(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    question = questionAdapter.c(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    answer = answerAdapter.c(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    comment = commentAdapter.c(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    reply = replyAdapter.c(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    reader.M()
                    reader.N()
                }
            }
        }
        reader.q()
        // -32 means all five keys appeared. Example: a body with only "question" gives -1 with bit
        // 1 cleared, which is -3, so comments, answer, comment and reply take class defaults.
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
                // List is raw because generic type arguments are erased in constructor signatures.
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
     * Concurrent first calls may each look the constructor up. The results are equivalent, and
     * volatile publishes the stored one to other threads.
     */
    @Volatile
    private var constructorCache: Constructor<QuestionAnswersApiResponse>? = null

    override fun h(writer: v_2, value: QuestionAnswersApiResponse?) {
        if (value == null) writer.r()
        else {
            writer.i()

            writer.q("comments")
            // Every key is written even when its value is null. The nested adapter decides how
            // that value is encoded.
            commentsAdapter.h(writer, value.comments)


            writer.q("question")
            questionAdapter.h(writer, value.question)


            writer.q("answer")
            answerAdapter.h(writer, value.answer)


            writer.q("comment")
            commentAdapter.h(writer, value.comment)


            writer.q("reply")
            replyAdapter.h(writer, value.reply)


            writer.j()
        }
    }
}
