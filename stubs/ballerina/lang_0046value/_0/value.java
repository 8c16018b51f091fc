// Stand-in for the host runtime's lang.value library: the value functions the module calls.
package ballerina.lang_0046value._0;

import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValueImpl;

public class value {

    // A frozen deep copy of records and lists; other values are immutable already
    public static Object cloneReadOnly(Strand strand, Object v) {
        // An already read-only list or record is copied again here, whereas the library returns
        // such a value unchanged.
        if (v instanceof ArrayValue) {
            ArrayValue list = (ArrayValue) v;
            ListInitialValueEntry[] entries = new ListInitialValueEntry[(int) list.size()];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = new ListInitialValueEntry.ExpressionEntry(cloneReadOnly(strand, list.get(i)));
            }
            ArrayValue copy = new ArrayValueImpl(list.getType(), entries);
            copy.freezeDirect();
            return copy;
        }
        if (v instanceof MapValueImpl) {
            MapValueImpl<Object, Object> record = (MapValueImpl<Object, Object>) v;
            MapValueImpl<Object, Object> copy = new MapValueImpl<>(record.getType());
            record.forEach((key, field) -> copy.put(key, cloneReadOnly(strand, field)));
            copy.freezeDirect();
            return copy;
        }
        return v;
    }
}
