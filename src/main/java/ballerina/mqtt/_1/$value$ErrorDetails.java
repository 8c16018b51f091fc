/*
 * Carries the reason code in the detail of every module error that $value$Client.error builds,
 * stored as a MapValueImpl.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type ErrorDetails.
 */
public class $value$ErrorDetails<K, V> extends MapValueImpl<K, V>
{
    public $value$ErrorDetails(BRecordType type)
    {
        super(type);
    }
}
