/*
 * Holds one readonly Subscription record as a map built for the record type passed in; every map
 * operation comes from MapValueImpl.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.MapValueImpl;

/**
 * A value of the record type (ballerina/mqtt:1:Subscription & readonly).
 */
public class $value$_ballerina_0047mqtt_00581_0058Subscription___readonly_<K, V> extends MapValueImpl<K, V>
{
    public $value$_ballerina_0047mqtt_00581_0058Subscription___readonly_(BRecordType type)
    {
        super(type);
    }
}
