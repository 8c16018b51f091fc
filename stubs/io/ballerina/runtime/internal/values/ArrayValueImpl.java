// Stand-in for the host runtime: builds list values from their initial entries or from bytes.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.values.BListInitialValueEntry;
import io.ballerina.runtime.internal.types.BArrayType;

public class ArrayValueImpl extends ArrayValue {

    /**
     * The typedesc is ignored here.
     */
    public ArrayValueImpl(BArrayType type, BListInitialValueEntry[] entries, TypedescValue typedesc) {
        this(type, entries);
    }

    public ArrayValueImpl(BArrayType type, BListInitialValueEntry[] entries) {
        super(type);
        for (BListInitialValueEntry entry : entries) {
            append(((ListInitialValueEntry.ExpressionEntry) entry).value);
        }
    }

    public ArrayValueImpl(byte[] values, boolean readonly) {
        // The type is null here, while the runtime gives the list a byte array type.
        super(null);
        for (byte value : values) {
            append(value);
        }
        if (readonly) {
            freezeDirect();
        }
    }
}
