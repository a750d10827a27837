/*
 * Fetches the home screen data and spreads it into observable fields and stored preferences.
 * loadHomeData reads the saved FCM token, enqueues the home request with a HomeDataCallback built
 * around resultHolder, and returns that repository's home LiveData for the caller to observe. When
 * a HomeDataModel is available, saveHomeData writes a subset of its values to shared preferences
 * and then sets every LiveData field except errorPair. saveHomeData sets values through LiveData's
 * setValue, so it must run on the main thread.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.prefs.PrefsManager
import app.quiz.HomeDataCallback
import app.quiz.HomeRepository
import com.norvivel.earnpaisa.models.HomeDataModel

class HomeViewModel : ViewModel() {

    val walletAmount: MutableLiveData<String> = MutableLiveData()
    val walletAmountText: MutableLiveData<String> = MutableLiveData()
    val totalEarnedAmount: MutableLiveData<String> = MutableLiveData()
    val totalTransferredAmount: MutableLiveData<String> = MutableLiveData()
    val minTransferAmount: MutableLiveData<String> = MutableLiveData()
    val maxTransferAmount: MutableLiveData<String> = MutableLiveData()
    val firstTransferAmount: MutableLiveData<String> = MutableLiveData()
    val inviteText: MutableLiveData<String> = MutableLiveData()
    val availableOffer: MutableLiveData<String> = MutableLiveData()
    val availablePoint: MutableLiveData<String> = MutableLiveData()
    val mobileVerified: MutableLiveData<Boolean> = MutableLiveData()
    val currency: MutableLiveData<String> = MutableLiveData()
    val mobileNumber: MutableLiveData<String> = MutableLiveData()
    val minTransferAmountText: MutableLiveData<String> = MutableLiveData()
    val maxTransferAmountText: MutableLiveData<String> = MutableLiveData()
    val firstTransferAmountText: MutableLiveData<String> = MutableLiveData()
    val walletHeadlineText: MutableLiveData<String> = MutableLiveData()
    val walletButtonText: MutableLiveData<String> = MutableLiveData()
    val walletValidDateText: MutableLiveData<String> = MutableLiveData()
    val smsOffersDisabled: MutableLiveData<Boolean> = MutableLiveData()
    val transferRequestsEnabled: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Carries (has pending transfer, phone number, pending amount); the two strings are null
     * whenever the first value is false.
     */
    val transferRequestState: MutableLiveData<Triple<Boolean, String?, String?>> = MutableLiveData()
    val contestBannerImage: MutableLiveData<String> = MutableLiveData()
    val errorPair: MutableLiveData<Pair<String, String>> = MutableLiveData()
    /**
     * Handed to each HomeDataCallback in loadHomeData, and its home LiveData is what loadHomeData
     * returns.
     */
    val resultHolder = HomeRepository()

    fun loadHomeData(): LiveData<Pair<Boolean, HomeDataModel?>> {
        // The empty default means a missing token still yields a string for the token query
        // parameter.
        val fcmToken = PrefsManager.getInstance().prefs.getString("FCM_TOKEN", "")!!
        // The request runs asynchronously and this method returns before any response, so the
        // caller must observe the returned LiveData rather than read its value at once.
        ApiClient.createService().getHome(fcmToken).enqueue(HomeDataCallback(resultHolder))
        return resultHolder.home
    }

    fun saveHomeData(resultData: HomeDataModel?) {
        val prefs = PrefsManager.getInstance().prefs

        // resultData must be non-null: the !! throws before any preference is written. Each key
        // gets its own edit() and apply(), so every write is queued and saved to disk
        // asynchronously on its own.
        prefs.edit().putString("KEY_MY_IMAGE", resultData!!.image).apply()
        prefs.edit().putString("KEY_MY_NAME", resultData.name).apply()
        prefs.edit().putString("KEY_MY_UID", resultData.userId).apply()
        prefs.edit().putString("KEY_MIN_TRANSFER_AMOUNT", resultData.mintransferAmount).apply()
        prefs.edit().putString("KEY_WALLET_BALANCE", resultData.walletAmount).apply()
        prefs.edit().putString("KEY_EARNED_AMOUNT", resultData.total_earned_amount).apply()
        prefs.edit().putString("KEY_TRANSFERRED_AMOUNT", resultData.total_transferred_amount).apply()
        prefs.edit().putString("KEY_WALLET_BALANCE", resultData.walletAmount).apply()
        prefs.edit().putString("KEY_COINS", resultData.coin).apply()
        prefs.edit().putString("KEY_INVITE_URL", resultData.inviteUrl).apply()
        // Stored as text through toString, while mobileVerified below keeps the raw value.
        prefs.edit().putString(
            "KEY_MY_MOBILE_VERIFY_STATUS", resultData.mobilenumberVerified.toString()).apply()
        prefs.edit().putString("KEY_MY_MOBILE_NO", resultData.mobileNumber).apply()
        prefs.edit().putString("KEY_MY_CURRENCY_SIGN", resultData.currency).apply()
        prefs.edit().putString("KEY_CONTEST_BANNER_IMAGE", resultData.contestBannerimage).apply()

        // setValue only works on the main thread; ApiClient posts Retrofit callbacks to the main
        // looper, which keeps that true when this is called from a response callback.
        contestBannerImage.setValue(resultData.contestBannerimage)
        walletAmount.value = resultData.walletAmount
        walletAmountText.value = resultData.walletAmounttext
        minTransferAmount.value = resultData.mintransferAmount
        maxTransferAmount.value = resultData.maxtransferAmount
        firstTransferAmount.value = resultData.firsttransferAmount
        totalEarnedAmount.value = resultData.total_earned_amount
        totalTransferredAmount.value = resultData.total_transferred_amount

        inviteText.value = resultData.inviteText
        availableOffer.value = resultData.available_offer
        availablePoint.value = resultData.available_point
        mobileVerified.value = resultData.mobilenumberVerified
        currency.value = resultData.currency
        mobileNumber.value = resultData.mobileNumber
        minTransferAmountText.value = resultData.mintransferAmounttext
        maxTransferAmountText.value = resultData.maxtransferAmounttext
        firstTransferAmountText.value = resultData.firsttransferAmounttext
        walletHeadlineText.value = resultData.walletHeadlinetext
        walletButtonText.value = resultData.walletButtontext
        walletValidDateText.value = resultData.walletvalidDatetext
        smsOffersDisabled.value = resultData.is_sms_offers_disabled
        transferRequestsEnabled.value = resultData.transferRequests
        // A null or zero pending count means no open request. Any other count, for example 2,
        // yields Triple(true, transfer_request_phone_number, pending_transfer_amount).
        if (resultData.pending_transactions_count == null || resultData.pending_transactions_count == 0) {
            transferRequestState.value = Triple(false, null, null)
        } else {
            transferRequestState.value = Triple(
                true,
                resultData.transfer_request_phone_number,
                resultData.pending_transfer_amount
            )
        }

    }

}
