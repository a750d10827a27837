/*
 * Toolbar navigation click listener that setupToolbar attaches, holding its BaseActivity.
 */
package app.base.ui

import android.view.View

class NavigationClickListener(private val activity: BaseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
