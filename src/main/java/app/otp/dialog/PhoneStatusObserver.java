/*
 * Switches the verification dialog between its phone-entry and code-entry states, based on the
 * reply to the phone-number submit. A reply with a message moves forward: the message appears in
 * the code-message text, and the code field, its divider, and the verify and resend buttons are
 * shown. The submit button is hidden. Anything else shows a generic error toast and restores the
 * phone-entry controls so the number can be submitted again. Both branches hide the progress bar
 * that PhoneSubmitClickListener showed.
 */
package app.otp.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.models.StatusMessageModel;

import app.base.ViewUtils;
import kotlin.text.StringsKt;

public final class PhoneStatusObserver implements Observer {
    public final MobileVerificationFragment fragment;

    public PhoneStatusObserver(MobileVerificationFragment mobileVerificationFragment) {
        this.fragment = mobileVerificationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        MobileVerificationFragment mobileVerificationFragment = this.fragment;
        StatusMessageModel statusMessageModel = (StatusMessageModel) obj;
        // A null reply and a reply with a null message both take the failure path; an empty
        // message still counts as success.
        if ((statusMessageModel == null ? null : statusMessageModel.getMessage()) != null) {
            View view1 = mobileVerificationFragment.getView();
            // The message view is made visible before its text is set, and the text is the raw
            // server message.
            ViewUtils.show(view1 == null ? null : view1.findViewById(R.id.dialog_tv_otp_msg));
            View view2 = mobileVerificationFragment.getView();
            ((TextView) (view2 == null ? null : view2.findViewById(R.id.dialog_tv_otp_msg))).setText(statusMessageModel.getMessage());
            View view3 = mobileVerificationFragment.getView();
            ViewUtils.show(view3 == null ? null : view3.findViewById(R.id.dialog_et_otp));
            View view4 = mobileVerificationFragment.getView();
            ViewUtils.show(view4 == null ? null : view4.findViewById(R.id.dialog_view_divider_otp));
            View view5 = mobileVerificationFragment.getView();
            ViewUtils.hide(view5 == null ? null : view5.findViewById(R.id.dialog_btn_mobile_submit));
            View view6 = mobileVerificationFragment.getView();
            ViewUtils.show(view6 == null ? null : view6.findViewById(R.id.dialog_btn_mobile_verify));
            View view7 = mobileVerificationFragment.getView();
            ViewUtils.show(view7 == null ? null : view7.findViewById(R.id.dialog_btn_resend));
            View view8 = mobileVerificationFragment.getView();
            ViewUtils.hide(view8 == null ? null : view8.findViewById(R.id.progress_bar));
            // Returning here keeps the failure steps below from undoing the state just set.
            return;
        }
        // Failure path: the toast appears only if the resource string is non-blank, and the
        // phone-entry controls are then restored.
        String string = mobileVerificationFragment.getString(R.string.something_went_wrong);
        if (!(string == null || StringsKt.isBlank(string))) {
            str = string;
        } else {
            str = null;
        }
        if (str != null) {
            Toast.makeText(EarnPaisaApplication.appContext, string, Toast.LENGTH_SHORT).show();
        }
        View view1 = mobileVerificationFragment.getView();
        ViewUtils.show(view1 == null ? null : view1.findViewById(R.id.dialog_btn_mobile_submit));
        View view2 = mobileVerificationFragment.getView();
        // Showing submit and hiding verify and the code message reverses the success branch; the
        // code field, divider and resend button are left as they were.
        ViewUtils.hide(view2 == null ? null : view2.findViewById(R.id.dialog_btn_mobile_verify));
        View view3 = mobileVerificationFragment.getView();
        ViewUtils.hide(view3 == null ? null : view3.findViewById(R.id.dialog_tv_otp_msg));
        View view4 = mobileVerificationFragment.getView();
        ViewUtils.hide(view4 == null ? null : view4.findViewById(R.id.progress_bar));
    }
}
