/*
 * When called with true, it shows the fragment's progress bar and submits the amount through the
 * view model, observing the result with TransferSuccessObserver tied to the view lifecycle; false
 * does nothing.
 */
package app.otp.dialog

import android.view.View
import app.base.ViewUtils
import com.norvivel.earnpaisa.R

class ProgressToggleHandler(private val owner: MobileVerificationFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            // Show Progress
            val progressBar = owner.view?.findViewById<View>(R.id.progress_bar)!!
            ViewUtils.show(progressBar)

            owner.viewModel.submitAmount(owner.amount.toString())
                .observe(owner.viewLifecycleOwner, TransferSuccessObserver(owner))
        }
    }
}
