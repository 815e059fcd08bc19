package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.database.dao.VideoDao
import app.database.entity.VideoEntity
import app.repository.PagingSource

/** The video form's store of local uploads: queues a new upload row and updates an existing one. */
class VideoFormViewModel(val appRepository: PagingSource) : ViewModel() {

    /** A row with id 0 is inserted as a new row. */
    fun insert(video: VideoEntity) {
        appRepository.saveVideo(video)
    }

    fun update(video: VideoEntity) {
        (appRepository.database as VideoDao).update(video)
    }

    class VideoFormViewModelFactory(private val appRepository: PagingSource) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = VideoFormViewModel(appRepository) as T
    }
}
