/*
 * Gives the offer wall its own SmsOfferRepository, created with the view model and kept across
 * configuration changes.
 */
package app.offer.ui

import androidx.lifecycle.ViewModel
import app.quiz.SmsOfferRepository

class OfferWallViewModel : ViewModel() {

    val repository = SmsOfferRepository()
}
