/*
 * Read by $value$Client.socketFactory for the trusted cert, an optional CertKey and a protocol.
 * Its fields live in MapValueImpl.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type SecureSocket.
 */
public class $value$SecureSocket<K, V> extends MapValueImpl<K, V>
{
    public $value$SecureSocket(BRecordType type)
    {
        super(type);
    }
}
