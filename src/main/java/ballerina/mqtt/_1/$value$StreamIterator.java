/*
 * Turns the Client's queue of arrived messages into values for a Ballerina stream. $init$ keeps
 * the Client and the typedesc. Each next blocks on the Client's messages queue and wraps the built
 * message in a record whose single field holds it. After close, next returns null, which ends the
 * stream. A wait interrupted before a message arrives ends it the same way.
 */
package ballerina.mqtt._1;

import ballerina.mqtt._1.constants.$_string_constants_0;
import ballerina.mqtt._1.creators.$_records;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;

import org.eclipse.paho.mqttv5.common.MqttMessage;

/**
 * The iterator of the stream that Client.receive returns: each next waits for the Client's next
 * message and builds it through the typedesc that receive was given.
 */
public class $value$StreamIterator implements BObject
{
    $value$Client client;
    TypedescValue type;
    boolean closed;

    // The object type is the same for every StreamIterator, so it is not kept.
    public $value$StreamIterator(BObjectType type)
    {
    }

    public Object call(Strand strand, String funcName, Object... args)
    {
        switch (funcName)
        {
            case "$init$":
                client = ($value$Client) args[0];
                type = (TypedescValue) args[1];
                return null;
            case "next":
                {
                    if (closed)
                    {
                        return null;
                    }
                    Object[] arrived;
                    try
                    {
                        // take has no timeout, so while no message arrives next does not return
                        // and the stream stays open.
                        arrived = client.messages.take();
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupted wait ends the stream
                        return null;
                    }
                    MapValue next = $_records.createRecordValue("record {| ballerina/mqtt:1.1.1:Message value; |}");
                    next.put($_string_constants_0.$bString25,
                            $value$Client.message(strand, type, (String) arrived[0], (MqttMessage) arrived[1]));
                    return next;
                }
            case "close":
                // Only a later next sees the flag. A next already blocked in take keeps waiting
                // for a message.
                closed = true;
                return null;
            default:
                break;
        }
        throw new ErrorValue(StringUtils.fromString("No such method: " + funcName));
    }
}
