/*
 * Holds a repository and a nullable offer detail in a ViewModel, so both survive configuration
 * changes.
 */
package app.offer.ui

import androidx.lifecycle.ViewModel
import app.quiz.OfferLiveData
import com.norvivel.earnpaisa.models.OfferDetailModel

class OfferDetailViewModel : ViewModel() {

    val repository = OfferLiveData()

    var offerDetail: OfferDetailModel? = null
}
