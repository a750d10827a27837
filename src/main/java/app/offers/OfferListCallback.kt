/*
 * Forwards a selected offer's id and name to the view model's messages LiveData, substituting
 * empty strings for nulls.
 */
package app.offers

import app.offer.ui.OfferListAdapter

class OfferListCallback (
    private val viewModel: OfferListViewModel
) : OfferListAdapter.OfferInteractionListener {

    override fun onOfferSelected(offerId: String?, offerName: String?) {
        viewModel.messages.setValue(Pair(offerId ?: "", offerName ?: ""))
    }
}
