package app.animation

import android.view.View

/**
 * Named one-shot view animations ("FADE_IN", "FADE_OUT", "SLIDE_IN_UP", "SLIDE_OUT_DOWN",
 * "ATTENTION_FLASH") run with ViewPropertyAnimator over durationMs. A fade or slide out leaves the
 * view GONE at its end; endAction runs after that. An unknown name does nothing.
 */
object AnimationUtils2 {

    fun animateView(view: View, name: String, durationMs: Long, endAction: Runnable? = null) {
        val animator = view.animate().setDuration(durationMs)
        val slide = view.height.takeIf { it > 0 }?.toFloat() ?: SLIDE_PX
        val done: () -> Unit = when (name) {
            "FADE_IN" -> {
                view.alpha = 0f
                view.visibility = View.VISIBLE
                animator.alpha(1f)
                ({})
            }
            "FADE_OUT" -> {
                animator.alpha(0f)
                ({ view.visibility = View.GONE; view.alpha = 1f })
            }
            "SLIDE_IN_UP" -> {
                view.visibility = View.VISIBLE
                view.translationY = slide
                animator.translationY(0f)
                ({})
            }
            "SLIDE_OUT_DOWN" -> {
                animator.translationY(slide)
                ({ view.visibility = View.GONE; view.translationY = 0f })
            }
            "ATTENTION_FLASH" -> {
                animator.alpha(0.2f)
                ({ view.animate().setDuration(durationMs).alpha(1f).start() })
            }
            else -> return
        }
        animator.withEndAction {
            done()
            endAction?.run()
        }.start()
    }

    fun animateView(view: View, name: String, durationMs: Int) = animateView(view, name, durationMs.toLong())

    fun animate(view: View, name: String, durationMs: Long) = animateView(view, name, durationMs)

    fun animate(view: View, name: String, durationMs: Int) = animateView(view, name, durationMs.toLong())

    fun play(view: View, name: String, durationMs: Long) = animateView(view, name, durationMs)

    private const val SLIDE_PX = 300f
}

/** Runs the named animation on this view (see [AnimationUtils2]). */
fun View.playAnimation(name: String, durationMs: Long) = AnimationUtils2.animateView(this, name, durationMs)
