/*
 * Greets the user by the FIRST_NAME extra and takes an optional code. The single button skips
 * unless exactly five characters are typed. With five characters it sends the code through the
 * view model's repository and disables itself until the result arrives. Any message in the result
 * is shown as a toast, and success moves on to the home screen.
 */
package com.norvivel.earnpaisa.referral

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.base.ui.BaseActivity
import app.referral.ReferralTextWatcher
import app.referral.ReferralViewModel
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.landing.LandingActivity

/**
 * After sign-in: a friend's five-character invite code may be entered (skip turns into submit), then the home.
 */
class ReferralActivity : BaseActivity() {

    val viewModel: ReferralViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral)
        findViewById<TextView>(R.id.tv_first_name).text =
            getString(R.string.referral_hello, intent.getStringExtra("FIRST_NAME").orEmpty())
        val codeField = findViewById<EditText>(R.id.et_referral_code)
        codeField.addTextChangedListener(ReferralTextWatcher(this))

        findViewById<TextView>(R.id.skip_btn).setOnClickListener {
            val code = codeField.text.toString()
            // Any length other than five, including empty, goes straight to the home screen
            // without a request; for example, four characters skip, while five are sent.
            if (code.length != 5) {
                openHome()
            } else if (checkInternet(true)) {
                // Disabled first so that repeated taps cannot send the code twice while the
                // request runs.
                it.isEnabled = false
                viewModel.repository.applyInviteCode(code)
            }
        }
        viewModel.repository.result.observe(this) { (applied, message) ->
            if (!message.isNullOrBlank()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            // A refused code keeps the user here to correct it or clear it and skip.
            if (applied) openHome() else findViewById<TextView>(R.id.skip_btn).isEnabled = true
        }
    }

    private fun openHome() {
        // Finishing keeps this screen off the back stack.
        startActivity(Intent(this, LandingActivity::class.java))
        finish()
    }
}
