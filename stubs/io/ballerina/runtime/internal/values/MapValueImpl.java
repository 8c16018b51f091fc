// Stand-in for the host runtime: a record value of a record type; a frozen one refuses updates.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;

import java.util.LinkedHashMap;

public class MapValueImpl<K, V> extends LinkedHashMap<K, V> implements MapValue<K, V> {

    private final Type type;
    private boolean frozen;

    public MapValueImpl(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }

    public void freezeDirect() {
        frozen = true;
    }

    /**
     * Only put checks frozen; remove and clear still change a frozen record, unlike the runtime's.
     */
    @Override
    public V put(K key, V value) {
        if (frozen) {
            throw new ErrorValue(StringUtils.fromString("cannot update a read-only record"));
        }
        return super.put(key, value);
    }
}
