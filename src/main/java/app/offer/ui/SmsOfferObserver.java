/*
 * Observer for the SMS offer request result that reads the Pair's second value as the offer. When
 * an offer is present, it copies the banner, logo, headline and description into the SMS offer
 * adapter and redraws it. When the offer is null, it shows a short toast through the application
 * context instead.
 */
package app.offer.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.models.SMSOfferRequestModel;
import com.norvivel.earnpaisa.offer.OfferWallFragment;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class SmsOfferObserver implements Observer<Object> {
    public final OfferWallFragment fragment;

    @Override
    public final void onChanged(Object o) {
        Pair result = (Pair) o;
        SMSOfferRequestModel sms = (SMSOfferRequestModel) result.getSecond();
        boolean updated = false;
        // Fill the SMS offer card, or tell the user the request failed
        if (sms != null) {
            SmsOfferAdapter adapter = fragment.getAdapterFactory();
            // String.valueOf turns a null field into the text null rather than an empty string.
            adapter.setBannerUrl(String.valueOf(sms.getBanner()));
            adapter.setLogoUrl(String.valueOf(sms.getLogo()));
            adapter.setTitle(String.valueOf(sms.getHeadline()));
            adapter.setDescription(String.valueOf(sms.getDescription()));
            adapter.notifyDataSetChanged();
            updated = true;
        }
        // The message is fixed and not blank, so this test reduces to whether the card was
        // updated.
        if (!updated && !StringsKt.isBlank("Something Went Wrong!")) {
            Toast.makeText(EarnPaisaApplication.appContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    public SmsOfferObserver(OfferWallFragment fragment) {
        this.fragment = fragment;
    }
}
