package app.series.dialog

import android.text.Editable
import android.text.TextWatcher
import app.databinding.CommentsBinding

/** Dims the send icon while the comment input holds only blanks. */
class ClickListener(private val binding: CommentsBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.sendIv.alpha = if (s.isNullOrBlank()) 0.4f else 1f
    }
}
