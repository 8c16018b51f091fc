/*
 * Fields live in MapValueImpl under the given BRecordType. This class adds no behaviour of its
 * own.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type ConnectionConfiguration.
 */
public class $value$ConnectionConfiguration<K, V> extends MapValueImpl<K, V>
{
    public $value$ConnectionConfiguration(BRecordType type)
    {
        super(type);
    }
}
