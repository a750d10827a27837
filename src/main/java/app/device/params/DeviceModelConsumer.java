/*
 * Puts each accepted device model string into the parameter map owned by the caller, under the key
 * "devicemodel".
 */
package app.device.params;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.HashMap;

public final class DeviceModelConsumer implements Consumer<String> {
        public final HashMap<String, String> params;

        public DeviceModelConsumer(HashMap<String, String> params){
            this.params = params;
        }
        @Override
        public final void accept(String value) {
            // Overwrites any earlier model entry in the shared map.
            params.put("devicemodel",value);
        }

    }
