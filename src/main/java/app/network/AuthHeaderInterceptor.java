package app.network;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.prefs.PrefsManager;

import k.m.i_2;

import l.a0;
import l.b0;
import l.g0;
import l.j0;
import l.k0;
import l.z;

/**
 * Rebuilds every request with extra headers before passing it down the chain; the method and body
 * stay unchanged.
 */
public final class AuthHeaderInterceptor implements b0 {

    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    @Override
    public final k0 intercept(b0.a chain) throws IOException {
        l.o0.h.g_2 realChain = (l.o0.h.g_2) chain;
        g0 request = realChain.f;
        new LinkedHashMap<>();
        a0 url = request.b;
        String method = request.c_3;
        j0 body = request.e_4;
        Map tags;
        // Tags are copied so the new request does not share the original's map.
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.f;
            tags = new LinkedHashMap<>(requestTags);
        }
        // copy the headers and add the JSON content type, session token, app version and platform
        z.a headersBuilder = request.d.g();
        headersBuilder.a("Content-Type", "application/json; charset=utf-8");
        // Before login, the stored default is sent as userid.
        String token = PrefsManager.getInstance().prefs.getString("token", "");
        headersBuilder.a("userid", token);
        // appversion 5 and platform 3 are fixed and go on every request.
        headersBuilder.a("appversion", "5");
        headersBuilder.a("platform", "3");
        // Checked only after the headers are built; a null url aborts the call.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        z headers = headersBuilder.d();
        byte[] emptyBytes = l.o0.c.a_4;
        Map immutableTags;
        // Tags become unmodifiable so later interceptors cannot change them.
        if (tags.isEmpty()) {
            immutableTags = i_2.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return realChain.a(new g0(url, method, headers, body, immutableTags));
    }
}
