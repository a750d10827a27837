/*
 * Dialog fragment for entering a phone number and checking an OTP. It reads the number and amount
 * from its launch arguments and locks the phone field when a number was supplied. It then wires
 * the submit, verify and resend buttons to listener classes that each receive this fragment. Those
 * helpers reach back into its view, viewModel and amount, and resendTimer holds any running
 * countdown so it can be stopped with the view.
 */
package app.otp.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import app.base.ui.BaseDialogFragment
import app.viewmodel.MobileVerificationViewModel
import com.norvivel.earnpaisa.R

class MobileVerificationFragment : BaseDialogFragment() {
    /**
     * Nothing in this class starts the countdown; onDestroyView cancels whatever is held here.
     */
    @JvmField var resendTimer: CountDownTimer? = null
    var mobileNo: String? = null
    @JvmField var amount: String? = null
    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * along with it.
     */
    val viewModel: MobileVerificationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_mobile_verification, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Read from the launch arguments, which the fragment keeps when it is recreated.
        val arg = arguments
        mobileNo = arg?.getString("MOBILE_NO")
        amount = arg?.getString("AMOUNT")

        // A null or blank number leaves the field open for typing; otherwise the given number is
        // shown and the field is disabled so it can't be edited.
        if (mobileNo.isNullOrBlank()) {
            view?.findViewById<AppCompatEditText>(R.id.dialog_et_phone_no)!!.isEnabled = true
            view?.findViewById<AppCompatEditText>(R.id.dialog_et_phone_no)!!.isClickable = true
        } else {
            view?.findViewById<AppCompatEditText>(R.id.dialog_et_phone_no)!!.setText(mobileNo)
            view?.findViewById<AppCompatEditText>(R.id.dialog_et_phone_no)!!.isEnabled = false
            view?.findViewById<AppCompatEditText>(R.id.dialog_et_phone_no)!!.isClickable = false
        }

        // The view exists here because onCreateView inflated it, which the !! asserts.
        view?.findViewById<Button>(R.id.dialog_btn_mobile_submit)!!
            .setOnClickListener(PhoneSubmitClickListener(this))

        view?.findViewById<Button>(R.id.dialog_btn_mobile_verify)!!
            .setOnClickListener(OtpSubmitClickListener(this))

        view?.findViewById<TextView>(R.id.dialog_btn_resend)!!
            .setOnClickListener(ResendClickListener(this))
    }

    /**
     * Names the same layout that onCreateView inflates.
     */
    override val layoutRes: Int = R.layout.dialog_mobile_verification

    override fun isFullScreen(): Boolean = false

    override fun isDialogCancelable(): Boolean = true

    /** The countdown writes into this view, so it stops with it. */
    override fun onDestroyView() {
        // Cancelling before super stops a pending tick from calling findViewById on a destroyed
        // view, where the !! in ResendTimer would throw.
        resendTimer?.cancel()
        super.onDestroyView()
    }

}
