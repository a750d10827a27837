/*
 * Records an accepted Integer as its decimal text under "coppa" in the caller's parameter map.
 */
package app.device.params;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.HashMap;

public final class CoppaConsumer implements Consumer<Integer> {
    public final HashMap<String, String> params;

    public CoppaConsumer(HashMap<String, String> params){
        this.params = params;
    }

    @Override
    public final void accept(Integer value) {
        // String.valueOf turns 1 into "1", and a null value into the text "null" rather than
        // failing.
        params.put("coppa",String.valueOf(value));
    }

}
