package app.network;

import java.io.IOException;

import app.prefs.PrefsManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rebuilds every request with extra headers before passing it down the chain; the method, body
 * and tags stay unchanged.
 */
public final class AuthHeaderInterceptor implements Interceptor {

    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // copy the headers and add the JSON content type, session token, app version and platform
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        // Before login, the stored default is sent as userid.
        String token = PrefsManager.getInstance().prefs.getString("token", "");
        builder.addHeader("userid", token);
        // appversion 5 and platform 3 are fixed and go on every request.
        builder.addHeader("appversion", "5");
        builder.addHeader("platform", "3");
        return chain.proceed(builder.build());
    }
}
