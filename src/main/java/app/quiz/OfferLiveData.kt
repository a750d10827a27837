package app.quiz

import com.norvivel.earnpaisa.models.OfferDetailModel
import com.norvivel.earnpaisa.models.OfferListModel
import g.q.MutableLiveData
import k.Pair

class OfferLiveData {

  /**
   * Each pair keeps an Int beside the list of offers it came with.
   */
  val offerListLiveData =
      MutableLiveData<Pair<Int, ArrayList<OfferListModel>>>()

  val offerDetailLiveData = MutableLiveData<Pair<Boolean, OfferDetailModel>>()
}
