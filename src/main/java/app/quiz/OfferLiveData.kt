/*
 * Holds offer LiveData: a page number with its list, and a success flag with one offer's detail.
 */
package app.quiz

import com.norvivel.earnpaisa.models.OfferDetailModel
import com.norvivel.earnpaisa.models.OfferListModel
import androidx.lifecycle.MutableLiveData
import kotlin.Pair

class OfferLiveData {

  val offerListLiveData =
      MutableLiveData<Pair<Int, ArrayList<OfferListModel>?>>()

  val offerDetailLiveData = MutableLiveData<Pair<Boolean, OfferDetailModel?>>()
}
