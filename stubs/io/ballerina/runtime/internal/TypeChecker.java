// Stand-in for the host runtime: checks strings, records by their own type, and arrays member by
// member.
package io.ballerina.runtime.internal;

import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.types.BArrayType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.MapValue;

public class TypeChecker {

    public static boolean checkIsType(Object value, Type type) {
        if (type == PredefinedTypes.TYPE_STRING) {
            return value instanceof BString;
        }
        if (type instanceof BArrayType) {
            if (!(value instanceof ArrayValue)) {
                return false;
            }
            ArrayValue array = (ArrayValue) value;
            for (long i = 0; i < array.size(); i++) {
                if (!checkIsType(array.get(i), ((BArrayType) type).elementType)) {
                    return false;
                }
            }
            return true;
        }
        // A record matches only when its own type is the very same object, unlike the runtime,
        // which also accepts subtypes.
        return value instanceof MapValue && ((MapValue<?, ?>) value).getType() == type;
    }
}
