// Stand-in for Smaato's functional Consumer type (the SDK is not served): what app.device.params uses.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T value);
}
