/*
 * Stores each accepted carrier value in the caller's shared parameter map under the key "carrier".
 */
package app.device.params;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.HashMap;

public final class CarrierConsumer implements Consumer<String> {
    public final HashMap<String, String> params;

    public CarrierConsumer(HashMap<String, String> params){
        this.params = params;
    }
    @Override
    public final void accept(String value) {
        // A later call overwrites the previous carrier entry.
        params.put("carrier",value);
    }
}
