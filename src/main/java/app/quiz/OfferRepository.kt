/*
 * Holds offers, which OfferListCallback fills with (request code, offer list or null).
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import com.norvivel.earnpaisa.models.OfferListModel

class OfferRepository(){

    val offers = MutableLiveData<Pair<Int,ArrayList<OfferListModel>?>>()

    init {
        val offerLive = MutableLiveData<Pair<Int,ArrayList<OfferListModel>?>>()
    }
}
