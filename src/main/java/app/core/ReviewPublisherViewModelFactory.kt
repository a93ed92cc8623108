package app.core

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the publisher screen's view model for one review. */
class ReviewPublisherViewModelFactory(private val application: Application, private val reviewId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReviewPublisherViewModel(application, reviewId) as T
}
