/*
 * A single-method source of a Value, with no rule on how the value is produced.
 */
package app.parcel;

import values.Value;

public interface ValueProvider {
    Value getValue();
}
