/*
 * Starts the SMS offer request and connects its result to the offer wall's popup. invoke makes
 * sure the shared SmsOfferRepository exists, then queues sendSmsOffer with a
 * StatusMessageCallback2 that fills a fresh LiveData. It observes that LiveData with an
 * OfferWallPopupObserver.
 */
package app.offer.ui

import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.quiz.SmsOfferRepository
import app.quiz.StatusMessageCallback2
import com.norvivel.earnpaisa.models.StatusMessageModel
import com.norvivel.earnpaisa.offer.OfferWallFragment

internal class OfferWallSetupAction(private val offerWallFragment: OfferWallFragment) :
    Function0<Unit> {
    override fun invoke() {
        // Create the shared repository instance on first use
        if (SmsOfferRepository.instance == null) {
            SmsOfferRepository.instance = SmsOfferRepository()
        }
        SmsOfferRepository.instance?.run {
            // A new LiveData and request on every call, so each invocation leads to its own popup
            // or toast.
            val json = MutableLiveData<StatusMessageModel>()
            val callback = StatusMessageCallback2(json)
            ApiClient.createService().sendSmsOffer().enqueue(callback)
            // viewLifecycleOwner throws if the fragment has no view, so invoke only works while
            // the view exists; the observer is removed when the view is destroyed.
            json.observe(offerWallFragment.viewLifecycleOwner, OfferWallPopupObserver(offerWallFragment))
        }
    }
}
