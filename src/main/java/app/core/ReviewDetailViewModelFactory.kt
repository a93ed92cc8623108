package app.core

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the review detail's view model for one review. */
class ReviewDetailViewModelFactory(private val application: Application, private val reviewId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReviewDetailViewModel(application, reviewId) as T
}
