/*
 * Holds two strings fixed at construction, each first passed through requireNonNull; neither field
 * can be reassigned afterward.
 */
package app.device.params;

import com.smaato.sdk.core.util.Objects;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = Objects.requireNonNull(first);
        this.second = Objects.requireNonNull(second);
    }
}
