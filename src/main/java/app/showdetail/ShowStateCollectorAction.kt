package app.showdetail

/** Hands each state of the show page's view model to collectShowState; the first null is skipped. */
class ShowStateCollector(private val fragment: ShowDetailFragment) : suspend (ShowActionState?) -> Unit {
    override suspend fun invoke(state: ShowActionState?) {
        if (state != null) fragment.collectShowState(state)
    }
}
