package login.callbacks;

import com.facebook.GraphRequest;

/**
 * Passed, wrapped in p, as the completion callback of the profile request in
 * FacebookLoginCallback.
 */
public final class GraphCallbackWrapper implements GraphRequest.d{
    public final FacebookLoginCallback loginCallback;

    public GraphCallbackWrapper(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }
}
