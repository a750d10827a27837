/*
 * Click listener that packs a name and share text into a Pair, hands the Pair to the supplied
 * callback, then dismisses the dialog.
 */
package app.otp.dialog;

import android.view.View;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class WhatsAppShareClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final String name;
    public final String shareData;
    public final Function1 whatsAppShareClickListener;

    public WhatsAppShareClickListener(String name, String shareData, Function1 whatsAppShareClickListener, androidx.appcompat.app.AlertDialog dialog) {
        this.name = name;
        this.shareData = shareData;
        this.whatsAppShareClickListener = whatsAppShareClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String name = this.name;
        String shareData = this.shareData;
        Function1 whatsAppShareClickListener = this.whatsAppShareClickListener;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // Only the name is defaulted; shareData is passed on as given, even when null.
        if (name == null) {
            name = "";
        }
        // For example, a null name with shareData "hi" reaches the callback as Pair("", "hi"). The
        // callback runs before dismiss, so an exception in it leaves the dialog open.
        whatsAppShareClickListener.invoke(new Pair<>(name, shareData));
        dialog.dismiss();
    }
}
