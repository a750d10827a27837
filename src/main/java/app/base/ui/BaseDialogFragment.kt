/*
 * Base for dialog fragments that builds its own title-less Dialog from the subclass's layoutRes,
 * one that is not dismissed by an outside touch. Once the activity exists, it sizes and styles the
 * window either as full screen or as an animated full-width panel, and applies the subclass's
 * cancelable choice. onCreateDialog runs first, and onActivityCreated reshapes the window it
 * produced.
 */
package app.base.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.norvivel.earnpaisa.R

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Holds the dialog built in onCreateDialog; null until then.
     */
    var popupDialog: Dialog? = null

    protected abstract val layoutRes: Int

    protected abstract fun isDialogCancelable(): Boolean

    protected abstract fun isFullScreen(): Boolean

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = activity?.layoutInflater
        // A throwaway LinearLayout serves as parent so the root's layout params are resolved
        // without attaching. This needs an attached activity, or the non-null assertion throws.
        val view = inflater?.inflate(layoutRes, LinearLayout(activity), false)!!

        popupDialog = Dialog(view.context)
        popupDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        popupDialog?.setCanceledOnTouchOutside(false)
        popupDialog?.setContentView(view)
        // Full width and wrapped height here; onActivityCreated may replace this layout.
        popupDialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return popupDialog!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                if (isFullScreen()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                } else {
                    window.attributes.windowAnimations = R.style.DialogWindowAnimation
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            dialog.setCancelable(isDialogCancelable())
        }
    }
}
