/*
 * Holds what OfferListCallback2 and FirstOfferCallback write: a coded offer list and a nullable
 * first-offer body.
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import com.norvivel.earnpaisa.models.FirstOfferRequestModel
import com.norvivel.earnpaisa.models.OfferListModel

class OfferSubmitRepository(){

    val offers = MutableLiveData<Pair<Int,ArrayList<OfferListModel>?>>()
    val firstOffer = MutableLiveData<FirstOfferRequestModel>()
}
