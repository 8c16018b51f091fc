/*
 * Client.publish fills this record with the message id and the topic. Its storage is
 * MapValueImpl's.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type DeliveryToken.
 */
public class $value$DeliveryToken<K, V> extends MapValueImpl<K, V>
{
    public $value$DeliveryToken(BRecordType type)
    {
        super(type);
    }
}
