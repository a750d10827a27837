/*
 * Holds smsOffer, filled by SmsOfferCallback. Unlike SharedState, the companion instance is not
 * created on read and stays null until assigned.
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import com.norvivel.earnpaisa.models.SMSOfferRequestModel

class SmsOfferRepository(){

    val smsOffer = MutableLiveData<Pair<Boolean,SMSOfferRequestModel?>>()

    companion object {
        var instance: SmsOfferRepository? = null
    }
}
