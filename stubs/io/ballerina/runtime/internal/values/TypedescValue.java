// Stand-in for the host runtime: describes a record type and builds its values, filling each field
// it was not given from the type's default functions.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BRecordType;

public class TypedescValue {

    private final BRecordType type;

    public TypedescValue(BRecordType type) {
        this.type = type;
    }

    public Object instantiate(Strand strand, BInitialValueEntry[] entries) {
        MapValueImpl<Object, Object> record = new MapValueImpl<>(type);
        for (BInitialValueEntry entry : entries) {
            // Only key-value entries work here; a spread-field entry, which the runtime accepts,
            // throws ClassCastException.
            MappingInitialValueEntry.KeyValueEntry field = (MappingInitialValueEntry.KeyValueEntry) entry;
            record.put(field.key, field.value);
        }
        type.defaultValues.forEach((name, defaultValue) -> {
            BString key = StringUtils.fromString(name);
            if (!record.containsKey(key)) {
                record.put(key, defaultValue.apply(new Object[]{strand}));
            }
        });
        return record;
    }
}
