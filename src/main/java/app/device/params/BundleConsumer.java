/*
 * Writes each accepted value into a map supplied by the caller under the key "bundle", so several
 * consumers can fill one parameter map.
 */
package app.device.params;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.HashMap;

public final class BundleConsumer implements Consumer<String> {
        public final HashMap<String, String> params;

        public BundleConsumer(HashMap<String, String> params){
            this.params = params;
        }
        @Override
        public final void accept(String value) {
            // Replaces any earlier bundle value, and the entry lands in the caller's map itself.
            params.put("bundle",value);
        }

    }
