// Stand-in for the host runtime: a record type, with the functions that give its fields' defaults.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class BRecordType implements Type {

    public final String typeName;
    // Field name to its default function, which takes the strand as its first argument
    public final Map<String, Function<Object[], Object>> defaultValues = new HashMap<>();

    public BRecordType(String typeName) {
        this.typeName = typeName;
    }
}
