package app.showdetail.itemSheet

/** A show page row whose tap ViewClickListener (type 3) hands back to it. */
interface ItemSheet {
    fun onAction()
}
