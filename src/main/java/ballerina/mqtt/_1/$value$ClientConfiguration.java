/*
 * Values of this record keep their fields in MapValueImpl under the BRecordType given, with
 * nothing added here.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type ClientConfiguration.
 */
public class $value$ClientConfiguration<K, V> extends MapValueImpl<K, V>
{
    public $value$ClientConfiguration(BRecordType type)
    {
        super(type);
    }
}
