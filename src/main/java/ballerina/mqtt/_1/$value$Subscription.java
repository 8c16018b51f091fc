/*
 * $_init registers a default for its qos field. Values are plain MapValueImpl maps over the given
 * type.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type Subscription.
 */
public class $value$Subscription<K, V> extends MapValueImpl<K, V>
{
    public $value$Subscription(BRecordType type)
    {
        super(type);
    }
}
