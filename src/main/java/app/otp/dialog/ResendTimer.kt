/*
 * Counts down 30 seconds in one-second ticks, writing the remaining seconds after a fixed prefix
 * into the resend view, then restores the resend label.
 */
package app.otp.dialog

import android.os.CountDownTimer
import android.widget.TextView
import com.norvivel.earnpaisa.R

class ResendTimer(private val fragment: MobileVerificationFragment) :
    CountDownTimer(30000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, so 29,400 ms left shows as 29.
        fragment.view?.findViewById<TextView>(R.id.dialog_btn_resend)!!.text =
            String.format(
                fragment.getString(R.string.seconds_remaining) + millisUntilFinished / 1000
            )
    }

    override fun onFinish() {
        fragment.view?.findViewById<TextView>(R.id.dialog_btn_resend)!!.setText(R.string.btn_mobile_resend_otp)
    }
}
