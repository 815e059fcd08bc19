package chatexperts

import android.widget.TextView
import app.uimodels.ExpertUiModel
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.ixteren.ui.ExpertView

/**
 * One expert of the chat-experts list: shows the expert's name and details, and a tap calls
 * onClick.
 */
class ChatExpertModel(
    private val expert: ExpertUiModel,
    private val onClick: () -> Unit
) : EpoxyModel<ExpertView>(expert.expertId.toLong()) {
    override fun getDefaultLayout(): Int = R.layout.v_chat_expert

    override fun bind(view: ExpertView) {
        view.findViewById<TextView>(R.id.expert_name)?.text = expert.expertName
        view.findViewById<TextView>(R.id.expert_details)?.text = expert.expertDetails
        view.setOnClickListener { onClick() }
    }

    override fun unbind(view: ExpertView) {
        view.setOnClickListener(null)
    }
}
