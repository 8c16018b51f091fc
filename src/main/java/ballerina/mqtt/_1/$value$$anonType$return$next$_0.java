/*
 * Holds the record that each StreamIterator next returns, whose one field carries a Message.
 * Storage and typing come from MapValueImpl.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type record {| ballerina/mqtt:1.1.1:Message value; |}.
 */
public class $value$$anonType$return$next$_0<K, V> extends MapValueImpl<K, V>
{
    public $value$$anonType$return$next$_0(BRecordType type)
    {
        super(type);
    }
}
