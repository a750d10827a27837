/*
 * A no-argument callback that, when invoked, opens the offer detail activity's share dialog.
 */
package app.offer.ui

import com.norvivel.earnpaisa.offer.OfferDetailActivity

internal class OfferDetailActionHandler(private val offerDetailActivity: OfferDetailActivity) :
    Function0<Unit> {
    override fun invoke() {
        offerDetailActivity.showShareDialog()
    }
}
