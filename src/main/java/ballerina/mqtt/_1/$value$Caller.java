/*
 * Acknowledges or answers a single received message on behalf of a service. The Listener creates
 * one per arrived message with {client, message, manualAcks}, which $init$ stores in that order.
 * Complete and respond then work through that client and message. Every method call arrives
 * through call by name. MQTT failures come back as the module error that $value$Client.error
 * builds, and an unknown name throws.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;

import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttReturnCode;

/**
 * The Caller that a service gets with each message: acknowledges the message and answers it on
 * the Listener's connection.
 */
public class $value$Caller implements BObject
{
    /**
     * Set only by $init$. Calling complete or respond first would dereference null.
     */
    MqttAsyncClient client;
    MqttMessage message;
    boolean manualAcks;

    // The object type is the same for every Caller, so it is not kept.
    public $value$Caller(BObjectType type)
    {
    }

    public Object call(Strand strand, String funcName, Object... args)
    {
        try
        {
            switch (funcName)
            {
                case "$init$":
                    client = (MqttAsyncClient) args[0];
                    message = (MqttMessage) args[1];
                    manualAcks = (Boolean) args[2];
                    return null;
                case "complete":
                    // Without manualAcks the message was acknowledged as it was delivered
                    if (manualAcks)
                    {
                        // Passes the message's id and QoS so Paho can send the matching
                        // acknowledgement to the broker.
                        client.messageArrivedComplete(message.getId(), message.getQos());
                    }
                    return null;
                case "respond":
                    {
                        // The reply goes to the response topic that the sender set. With none
                        // there is nowhere to answer, so the call fails with a topic-name-invalid
                        // MqttException, which the catch turns into the module error.
                        String responseTopic = message.getProperties().getResponseTopic();
                        if (responseTopic == null)
                        {
                            throw new MqttException(MqttReturnCode.RETURN_CODE_TOPIC_NAME_INVALID);
                        }
                        MqttMessage response = $value$Client.mqttMessage((MapValue) args[0]);
                        // Copies the request's correlation data onto the reply so the sender can
                        // match the two. This replaces any correlation data that args[0] carried.
                        response.getProperties().setCorrelationData(message.getProperties().getCorrelationData());
                        // Blocks until Paho finishes the publish, so a failure comes back from
                        // this call and not later.
                        client.publish(responseTopic, response).waitForCompletion();
                        return null;
                    }
                default:
                    break;
            }
        }
        catch (MqttException e)
        {
            return $value$Client.error(e);
        }
        // Reached only for names outside the switch, because every case either returns or ends in
        // the catch.
        throw new ErrorValue(StringUtils.fromString("No such method: " + funcName));
    }
}
