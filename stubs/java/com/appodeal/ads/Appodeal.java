// Stand-in for the Appodeal ads SDK, which no public registry serves: only the members the app
// calls. It shows no ads; it only remembers what was asked, so the screens run without the SDK.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

public final class Appodeal {
    public static final int REWARDED_VIDEO = 128;
    public static final int BANNER_VIEW = 64;
    public static final int MREC = 256;

    private static int initializedTypes;

    private Appodeal() {
    }

    public static void initialize(Context context, String appKey, int adTypes) {
        // Only the type bits are kept; the context and app key are ignored, while the real SDK
        // starts up with them.
        initializedTypes |= adTypes;
    }

    public static void disableLocationPermissionCheck() {
    }

    public static void disableWriteExternalStoragePermissionCheck() {
    }

    public static void setBannerViewId(int viewId) {
    }

    public static void setMrecViewId(int viewId) {
    }

    public static void cache(Activity activity, int adTypes) {
    }

    /** Nothing is shown; answers whether the type was initialised, as a real show would need. */
    public static boolean show(Activity activity, int adTypes) {
        return (initializedTypes & adTypes) != 0;
    }
}
