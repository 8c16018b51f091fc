// Stand-in for the host runtime: a list value of a given array type; a byte[] holds Byte members.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.types.BArrayType;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayValue {

    private final BArrayType type;
    private final List<Object> values = new ArrayList<>();
    private boolean frozen;

    ArrayValue(BArrayType type) {
        this.type = type;
    }

    public BArrayType getType() {
        return type;
    }

    public void freezeDirect() {
        frozen = true;
    }

    public long size() {
        return values.size();
    }

    /**
     * An index outside the list throws Java's IndexOutOfBoundsException here, not the runtime's
     * index-out-of-range error.
     */
    public Object get(long index) {
        return values.get((int) index);
    }

    public BString getBString(long index) {
        return (BString) get(index);
    }

    public void append(Object value) {
        if (frozen) {
            throw new ErrorValue(StringUtils.fromString("cannot update a read-only list"));
        }
        values.add(value);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (Byte) values.get(i);
        }
        return bytes;
    }
}
