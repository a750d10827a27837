package app.otp.dialog;

import android.view.View;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Passes the pair (name, shareData) to the callback, then dismisses the dialog.
 */
public final class WhatsAppShareClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final String name;
    public final String shareData;
    public final Function1 whatsAppShareClickListener;

    public WhatsAppShareClickListener(String str, String str2, Function1 whatsAppShareClickListener, androidx.appcompat.app.AlertDialog dialog) {
        this.name = str;
        this.shareData = str2;
        this.whatsAppShareClickListener = whatsAppShareClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String str = this.name;
        String str2 = this.shareData;
        Function1 whatsAppShareClickListener = this.whatsAppShareClickListener;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // A null name becomes an empty string, so the pair's first element is never null.
        // shareData is passed as it is, even when null.
        if (str == null) {
            str = "";
        }
        whatsAppShareClickListener.invoke(new Pair<>(str, str2));
        dialog.dismiss();
    }
}
