/*
 * Drives a full request-and-reply round trip over a live broker. After module init, a Listener on
 * example/requests gets a service that answers each message with "re: " plus its payload through
 * the Caller. A Client then publishes two requests that name a reply topic and reads both answers
 * from its receive stream. Every function, object and record is reached by name through the
 * creators, and shutdown runs in the reverse order of setup.
 */
import ballerina.mqtt._1.$_init;
import ballerina.mqtt._1.creators.$_function_calls;
import ballerina.mqtt._1.creators.$_objects;
import ballerina.mqtt._1.creators.$_records;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Scheduler;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;
import io.ballerina.runtime.internal.values.StreamValue;
import io.ballerina.runtime.internal.values.TypedescValue;

/**
 * Plays the host's part: runs the module, starts a Listener whose service answers each request
 * through its Caller, and has a Client send two requests and read the replies. The broker URI is
 * the first argument, e.g. tcp://localhost:1883.
 */
public class Example
{
    static final BString TOPIC = StringUtils.fromString("topic");
    static final BString PAYLOAD = StringUtils.fromString("payload");

    // A Message record built through its typedesc, so it takes the field defaults
    static Object message(Strand strand, String payload, MapValue properties)
    {
        // Building through the typedesc fills the fields that are not given with their defaults,
        // such as qos 1 and retained false; a null properties leaves that field nil.
        return $_init.$typedesce$Message.instantiate(strand, new BInitialValueEntry[]{
                new MappingInitialValueEntry.KeyValueEntry(PAYLOAD, new ArrayValueImpl(payload.getBytes(), false)),
                new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("properties"), properties)});
    }

    static String text(MapValue message)
    {
        // Assumes payload holds a byte array and decodes it with the platform charset, the same
        // charset message() used to encode it.
        return message.get(TOPIC) + ": " + new String(((ArrayValue) message.get(PAYLOAD)).getBytes());
    }

    public static void main(String[] args)
    {
        Scheduler scheduler = new Scheduler();
        // The strand has only a scheduler, with no parent or metadata, and every call below runs
        // on it.
        Strand strand = new Strand(null, null, scheduler, null, null, null);
        // Module init comes before any object is created, because it sets the module that errors
        // carry.
        $_function_calls.call(strand, "$moduleInit", null);
        BString uri = StringUtils.fromString(args[0]);

        // The service is written as a lambda over call and ignores funcName, so every call the
        // listener makes lands here with the message in params[0] and the Caller in params[1].
        BObject service = (serviceStrand, funcName, params) -> {
            System.out.println("service got " + text((MapValue) params[0]));
            String payload = new String(((ArrayValue) ((MapValue) params[0]).get(PAYLOAD)).getBytes());
            // respond publishes to the request's responseTopic; with no such topic it returns an
            // error with reason code 144, as ListenerTest shows.
            return ((BObject) params[1]).call(serviceStrand, "respond", message(serviceStrand, "re: " + payload, null));
        };
        // Instantiating through the typedesc gives the config its defaults, including manualAcks
        // false, so the service never has to call complete.
        Object listenerConfig = new TypedescValue($_init.$type$ListenerConfiguration).instantiate(strand,
                new BInitialValueEntry[0]);
        // The constructor takes the URI, the client id, the topic filter and the configuration, in
        // that order.
        BObject listener = $_objects.createObjectValue("Listener", scheduler, strand, null, new Object[]{uri,
                StringUtils.fromString("example-listener"), StringUtils.fromString("example/requests"), listenerConfig});
        // A null name is the same value attach's default function gives.
        listener.call(strand, "attach", service, null);
        listener.call(strand, "start");

        BObject client = $_objects.createObjectValue("Client", scheduler, strand, null, new Object[]{uri,
                StringUtils.fromString("example-client"), $_records.createRecordValue("ClientConfiguration")});
        // The client subscribes before it publishes, so that replies sent back on this topic reach
        // it.
        client.call(strand, "subscribe", StringUtils.fromString("example/replies"));
        for (String payload : new String[]{"hello", "world"})
        {
            MapValue properties = $_records.createRecordValue("MessageProperties");
            properties.put(StringUtils.fromString("responseTopic"), StringUtils.fromString("example/replies"));
            // correlationData carries the request payload, which the reply echoes so it can be
            // matched to its request.
            properties.put(StringUtils.fromString("correlationData"), new ArrayValueImpl(payload.getBytes(), false));
            client.call(strand, "publish", StringUtils.fromString("example/requests"),
                    message(strand, payload, properties));
        }
        // receive gets its type argument from its default function, and next and close are called
        // on the stream's iterator object.
        BObject replies = ((StreamValue) client.call(strand, "receive",
                $_function_calls.call(strand, "$Client_Client_receive_T", null))).getIteratorObj();
        for (int i = 0; i < 2; i++)
        {
            // next returns a record with the message under value, and exactly two are read because
            // two requests went out.
            MapValue reply = (MapValue) ((MapValue) replies.call(strand, "next")).get(StringUtils.fromString("value"));
            System.out.println("client got " + text(reply));
        }

        replies.call(strand, "close");
        listener.call(strand, "gracefulStop");
        client.call(strand, "close");
        // The module's stop function is called by its encoded name, exactly as written, after
        // every object is closed.
        $_function_calls.call(strand, "$gen$&0046&0060stop&0062", null);
    }
}
