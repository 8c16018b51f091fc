/*
 * Its manualAcks field gets a default from the supplier that $_init registers. Otherwise it is a
 * plain MapValueImpl.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type ListenerConfiguration.
 */
public class $value$ListenerConfiguration<K, V> extends MapValueImpl<K, V>
{
    public $value$ListenerConfiguration(BRecordType type)
    {
        super(type);
    }
}
