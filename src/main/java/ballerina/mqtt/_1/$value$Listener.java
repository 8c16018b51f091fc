/*
 * Delivers MQTT messages from one broker connection to attached services. $init$ only prepares the
 * subscriptions, options and client, and registers this object as the callback. Start connects and
 * subscribes, so it must come before any message can arrive. For each message Paho calls
 * messageArrived, which builds a Message record and one Caller sharing this client and the
 * manualAcks flag, then calls onMessage on each service in turn. gracefulStop disconnects
 * properly, while immediateStop drops the connection at once.
 */
package ballerina.mqtt._1;

import ballerina.mqtt._1.constants.$_string_constants_0;
import ballerina.mqtt._1.creators.$_objects;

import io.ballerina.runtime.api.async.StrandMetadata;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Scheduler;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Listener object: once started, hands every message on its subscriptions, with a Caller, to
 * the onMessage of each attached service. Its MQTT work goes through the Paho MQTT v5 client.
 */
public class $value$Listener implements BObject, MqttCallback
{
    /**
     * Names every strand made in messageArrived by module, version and the onMessage method those
     * strands run.
     */
    static StrandMetadata strandMetadata = new StrandMetadata("ballerina", "mqtt", "1", "Listener", "onMessage");

    MqttAsyncClient client;
    MqttConnectionOptions options;
    ArrayValue subscriptions;
    boolean manualAcks;
    /**
     * CopyOnWriteArrayList lets attach and detach run while messageArrived iterates on another
     * thread. Each loop sees the list as it was when the loop began.
     */
    final List<BObject> services = new CopyOnWriteArrayList<>();
    /**
     * Set by start before connecting, so it is in place before any message arrives.
     */
    Scheduler scheduler;

    // The object type is the same for every Listener, so it is not kept.
    public $value$Listener(BObjectType type)
    {
    }

    public Object call(Strand strand, String funcName, Object... args)
    {
        try
        {
            switch (funcName)
            {
                case "$init$":
                    {
                        // args[2] holds the subscriptions, read now but subscribed only in start.
                        // args[3] is the configuration, and args[0] and args[1] are the server URI
                        // and client id.
                        subscriptions = utils.processSubscriptions(strand, args[2]);
                        MapValue config = (MapValue) args[3];
                        options = $value$Client.connectionOptions((MapValue) config.get($_string_constants_0.$bString9));
                        // The configuration must hold a boolean here. ListenerConfiguration has a
                        // default for manualAcks, registered in $_init.
                        manualAcks = (Boolean) config.get($_string_constants_0.$bString23);
                        client = new MqttAsyncClient(args[0].toString(), args[1].toString(), new MemoryPersistence());
                        // Must match the flag each Caller gets, because with manual acks Paho
                        // holds the acknowledgement until Caller.complete.
                        client.setManualAcks(manualAcks);
                        client.setCallback(this);
                        return null;
                    }
                case "attach":
                    services.add((BObject) args[0]);
                    return null;
                case "detach":
                    // remove compares with equals, so the service object passed must be one that
                    // was attached.
                    services.remove(args[0]);
                    return null;
                case "start":
                    scheduler = strand.scheduler;
                    // Connect has to come before subscribe, and both block, so start returns only
                    // once the subscriptions are in place.
                    client.connect(options).waitForCompletion();
                    client.subscribe($value$Client.mqttSubscriptions(subscriptions)).waitForCompletion();
                    return null;
                case "gracefulStop":
                    client.disconnect().waitForCompletion();
                    client.close();
                    return null;
                case "immediateStop":
                    // Drops the connection without a disconnect packet
                    client.disconnectForcibly(0, 0, false);
                    client.close();
                    return null;
                default:
                    break;
            }
        }
        catch (MqttException e)
        {
            return $value$Client.error(e);
        }
        throw new ErrorValue(StringUtils.fromString("No such method: " + funcName));
    }

    // Paho's callback: each message, with a Caller to answer it, goes to every attached service on
    // a new strand
    public void messageArrived(String topic, MqttMessage mqttMessage)
    {
        // A fresh strand for each message, on the scheduler that start saved.
        Strand strand = new Strand(null, strandMetadata, scheduler, null, null, null);
        Object message = $value$Client.message(strand, $_init.$typedesce$Message, topic, mqttMessage);
        // One Caller is shared by every service that gets this message, so any of them may
        // complete or respond.
        BObject caller = $_objects.createObjectValue("Caller", scheduler, strand, null,
                new Object[]{client, mqttMessage, manualAcks});
        for (BObject service : services)
        {
            // Services run one after another on the thread that called messageArrived, so a slow
            // onMessage delays every later service and message.
            service.call(strand, "onMessage", message, caller);
        }
    }

    public void disconnected(MqttDisconnectResponse response)
    {
    }

    public void mqttErrorOccurred(MqttException exception)
    {
    }

    public void deliveryComplete(IMqttToken token)
    {
    }

    public void connectComplete(boolean reconnect, String serverURI)
    {
    }

    public void authPacketArrived(int reasonCode, MqttProperties properties)
    {
    }
}
