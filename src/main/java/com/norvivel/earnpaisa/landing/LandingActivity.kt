/*
 * Sets up the home screen. It adds the two fragments once, requests the home data and saves it on
 * success, and shows the wallet balance and any messages posted to errorPair. It also binds five
 * buttons to the screens they open.
 */
package com.norvivel.earnpaisa.landing

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.base.ui.BaseActivity
import app.home.HomeViewModel
import app.quiz.ui.QuizListFragment
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.contest.ContestActivity
import com.norvivel.earnpaisa.earnings.EarningsFragment
import com.norvivel.earnpaisa.invite.InviteActivity
import com.norvivel.earnpaisa.offer.OfferWallFragment
import com.norvivel.earnpaisa.share_earn.ShareAndEarnActivity
import com.norvivel.earnpaisa.wallet.WalletActivity

/**
 * The home: loads /v1/home into HomeViewModel, which the offer wall and the quiz list below share,
 * and leads to the other screens. Back here leaves the app.
 */
class LandingActivity : BaseActivity() {

    val homeViewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)
        setupToolbar(findViewById(R.id.toolbar_actionbar), R.string.app_name, false)
        // This runs only on a first start. After recreation the fragment manager restores both
        // fragments itself, and adding them again would put duplicates in the containers.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.offer_wall_container, OfferWallFragment())
                .add(R.id.quiz_list_container, QuizListFragment())
                .commit()
        }

        homeViewModel.loadHomeData().observe(this) { result ->
            if (result.first) {
                // Only a successful result is saved; a failure shows a toast and leaves the
                // earlier values in place.
                homeViewModel.saveHomeData(result.second)
            } else {
                Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
        homeViewModel.walletAmount.observe(this) {
            // The balance is passed as the argument of the wallet_balance_is format string.
            findViewById<TextView>(R.id.tv_wallet_balance).text = getString(R.string.wallet_balance_is, it)
        }
        // What the offer wall and the quiz list post here is shown as a short message.
        homeViewModel.errorPair.observe(this) { pair ->
            val text = listOf(pair.first, pair.second).filterNot { it.isNullOrBlank() }.joinToString("\n")
            if (text.isNotEmpty()) Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }

        open(R.id.btn_share_earn, ShareAndEarnActivity::class.java)
        open(R.id.btn_contests, ContestActivity::class.java)
        open(R.id.btn_earnings, EarningsFragment::class.java)
        open(R.id.btn_wallet, WalletActivity::class.java)
        open(R.id.btn_invite, InviteActivity::class.java)
    }

    /**
     * Each button starts its screen with a plain intent and no extras, and this activity stays
     * below it on the back stack.
     */
    private fun open(buttonId: Int, screen: Class<*>) {
        findViewById<View>(buttonId).setOnClickListener { startActivity(Intent(this, screen)) }
    }
}
