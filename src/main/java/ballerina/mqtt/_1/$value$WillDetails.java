/*
 * Storage and typing come entirely from MapValueImpl, built over whatever BRecordType the caller
 * passes.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type WillDetails.
 */
public class $value$WillDetails<K, V> extends MapValueImpl<K, V>
{
    public $value$WillDetails(BRecordType type)
    {
        super(type);
    }
}
