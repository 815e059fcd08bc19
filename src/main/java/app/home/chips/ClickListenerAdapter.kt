/*
 * Wraps an epoxy model so a view's click listeners can reach it.
 */
package app.home.chips

class ClickListenerAdapter(val model: HomeFeedVideoEpoxyModel) : ClickListeners
