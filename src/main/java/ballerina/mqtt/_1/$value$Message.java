/*
 * $_init registers defaults for its duplicate, retained and qos fields. The storage is
 * MapValueImpl's.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type Message.
 */
public class $value$Message<K, V> extends MapValueImpl<K, V>
{
    public $value$Message(BRecordType type)
    {
        super(type);
    }
}
