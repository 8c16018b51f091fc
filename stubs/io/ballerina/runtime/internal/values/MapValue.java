// Stand-in for the host runtime: a record value, keyed by field name, that knows its type.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;

import java.util.Map;

public interface MapValue<K, V> extends Map<K, V> {

    Type getType();
}
