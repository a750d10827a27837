/*
 * Posts a selected offer's icon and description to the view model's message LiveData, turning
 * nulls into empty strings.
 */
package app.offerwall

import app.offer.ui.OfferListAdapter
import kotlin.Pair

class OfferMessageListener(val viewModel: OfferViewModel) :
    OfferListAdapter.OfferInteractionListener {

  override fun onOfferSelected(
      icon: String?,
      description: String?
  ) {
    viewModel.messageLiveData.setValue(Pair(
        icon ?: "", description ?: ""
    ))
  }
}
