/*
 * Built for each arrived message by $value$Client.message with its response topic and correlation
 * data, stored as a MapValueImpl.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type MessageProperties.
 */
public class $value$MessageProperties<K, V> extends MapValueImpl<K, V>
{
    public $value$MessageProperties(BRecordType type)
    {
        super(type);
    }
}
