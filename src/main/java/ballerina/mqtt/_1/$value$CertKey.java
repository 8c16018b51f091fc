package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type CertKey.
 */
public class $value$CertKey<K, V> extends MapValueImpl<K, V>
{
    public $value$CertKey(BRecordType type)
    {
        super(type);
    }
}
