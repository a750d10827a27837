/*
 * Keeps one ReferralRepository, and its result LiveData, alive across configuration changes.
 */
package app.referral

import androidx.lifecycle.ViewModel
import app.quiz.ReferralRepository

class ReferralViewModel : ViewModel() {

    val repository = ReferralRepository()
}
