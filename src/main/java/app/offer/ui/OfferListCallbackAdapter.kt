/*
 * Forwards each offer tap to the view model's offerStatus as a (call-to-action, URL) pair, with
 * nulls becoming empty strings.
 */
package app.offer.ui

internal class OfferListCallbackAdapter(private val viewModel: OfferListViewModel) :
    OfferListAdapter.OfferInteractionListener {
    override fun onOfferSelected(cta: String?, url: String?) {
        viewModel.offerStatus.value = Pair(cta.orEmpty(), url.orEmpty())
    }
}
