/*
 * Watches the referral input and restyles the activity's skip_btn view. Exactly five characters
 * turn it into a submit button with a yellow background, and any other length turns it back into
 * skip with a blue border. Only onTextChanged acts, and the text colour is white in both states.
 */
package app.referral

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.referral.ReferralActivity

class ReferralTextWatcher(private val activity: ReferralActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The whole current text s is measured, not count, so pasting or deleting lands in the
        // right state; six characters, for example, falls back to skip.
        if (s.length == 5) {
            activity.findViewById<TextView>(R.id.skip_btn)
                .text = activity.getString(R.string.referral_submit)

            activity.findViewById<TextView>(R.id.skip_btn)
                .setBackgroundResource(R.drawable.yellow_roundcorner_box_background)

            activity.findViewById<TextView>(R.id.skip_btn)
                .setTextColor(activity.resources.getColor(R.color.white))
        } else {
            activity.findViewById<TextView>(R.id.skip_btn)
                .text = activity.getString(R.string.referral_skip)

            activity.findViewById<TextView>(R.id.skip_btn)
                .setBackgroundResource(R.drawable.item_rounded_blue_border_20)

            activity.findViewById<TextView>(R.id.skip_btn)
                .setTextColor(activity.resources.getColor(R.color.white))
        }
    }
}
