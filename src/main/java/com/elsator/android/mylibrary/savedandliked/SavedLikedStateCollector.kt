/*
 * Applies each emitted UiState to the fragment: Success also sets the title, and every state is
 * passed to the adapter.
 */
package com.elsator.android.mylibrary.savedandliked

class SavedLikedStateCollector(private val fragment: SavedAndLikedFragment) {

    suspend fun collect(it: UiState) {
        if (it is UiState.Success) {
            fragment.binding.title.text = it.title
        }

        fragment.adapter.setData(it)
    }
}
