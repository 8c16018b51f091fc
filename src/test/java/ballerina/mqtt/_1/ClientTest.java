/*
 * Checks the Client against a real mosquitto broker. Messages published to subscribed topics come
 * back through receive in order, with default qos 1. After close, publish returns an error, and a
 * dropped client's will reaches a watcher. Connecting to a closed port fails construction with a
 * reason code and this module's identity. The static helpers here wrap creation, receiving and
 * payload decoding by name, and ListenerTest and TlsTest reuse them.
 */
package ballerina.mqtt._1;

import ballerina.mqtt._1.creators.$_function_calls;
import ballerina.mqtt._1.creators.$_objects;
import ballerina.mqtt._1.creators.$_records;

import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.StreamValue;

import org.junit.Test;

import java.net.ServerSocket;

import static io.ballerina.runtime.api.utils.StringUtils.fromString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ClientTest
{
    static BObject client(Strand strand, String uri, String id, MapValue config)
    {
        // The constructor takes the URI, the client id and the configuration, and a connection
        // failure is thrown as an ErrorValue rather than returned, as the last test shows.
        return $_objects.createObjectValue("Client", strand.scheduler, strand, null,
                new Object[]{fromString(uri), fromString(id), config});
    }

    static BObject receive(Strand strand, BObject client)
    {
        return ((StreamValue) client.call(strand, "receive",
                $_function_calls.call(strand, "$Client_Client_receive_T", null))).getIteratorObj();
    }

    static MapValue next(Strand strand, BObject iterator)
    {
        // next returns a record with the message under value; once the iterator is closed it
        // returns null instead.
        return (MapValue) ((MapValue) iterator.call(strand, "next")).get(fromString("value"));
    }

    static String text(MapValue record, String field)
    {
        // Decodes the named byte-array field with the platform charset; the tests only use ASCII
        // payloads.
        return new String(((ArrayValue) record.get(fromString(field))).getBytes());
    }

    @Test
    public void publishedMessagesComeBackThroughReceive() throws Exception
    {
        try (TestBroker broker = new TestBroker())
        {
            Strand strand = TestBroker.strand();
            BObject client = client(strand, broker.uri, "c1", $_records.createRecordValue("ClientConfiguration"));
            // subscribe also accepts a list of topic strings, which processSubscriptions turns
            // into Subscriptions with qos 1.
            client.call(strand, "subscribe", ModuleTest.list(fromString("a/b"), fromString("a/c")));
            MapValue token = (MapValue) client.call(strand, "publish", fromString("a/b"),
                    TestBroker.message(strand, "one", null));
            // The token's messageId is positive because the message goes out at qos 1.
            assertTrue((Long) token.get(fromString("messageId")) > 0);
            client.call(strand, "publish", fromString("a/c"), TestBroker.message(strand, "two", null));

            // The stream is opened only after both publishes, so the test relies on the client
            // keeping messages that arrived before receive was called.
            BObject iterator = receive(strand, client);
            MapValue first = next(strand, iterator);
            assertEquals("a/b", first.get(fromString("topic")).toString());
            assertEquals("one", text(first, "payload"));
            // The test never set qos, so this 1 is the Message default.
            assertEquals(1L, first.get(fromString("qos")));
            MapValue second = next(strand, iterator);
            assertEquals("a/c", second.get(fromString("topic")).toString());
            assertEquals("two", text(second, "payload"));
            iterator.call(strand, "close");
            assertNull(iterator.call(strand, "next"));

            client.call(strand, "close");
            // On a closed client, publish returns an ErrorValue rather than throwing.
            assertTrue(client.call(strand, "publish", fromString("a/b"),
                    TestBroker.message(strand, "late", null)) instanceof ErrorValue);
        }
    }

    @Test
    public void brokerDeliversTheWillOfADroppedClient() throws Exception
    {
        try (TestBroker broker = new TestBroker())
        {
            Strand strand = TestBroker.strand();
            BObject watcher = client(strand, broker.uri, "watcher", $_records.createRecordValue("ClientConfiguration"));
            watcher.call(strand, "subscribe", fromString("wills"));
            MapValue will = $_records.createRecordValue("WillDetails");
            will.put(fromString("destinationTopic"), fromString("wills"));
            will.put(fromString("willMessage"), TestBroker.message(strand, "gone", null));
            MapValue config = $_records.createRecordValue("ClientConfiguration");
            config.put(fromString("willDetails"), will);
            $value$Client dropped = ($value$Client) client(strand, broker.uri, "dropped", config);

            // Dropping the connection without a clean disconnect is what makes the broker publish
            // the will; under MQTT, a normal disconnect discards it.
            dropped.client.disconnectForcibly(0, 0, false);
            // The watcher subscribed to wills before the drop, so the will message arrives on its
            // stream.
            assertEquals("gone", text(next(strand, receive(strand, watcher)), "payload"));
        }
    }

    @Test
    public void unreachableBrokerFailsTheClientsInit() throws Exception
    {
        Strand strand = TestBroker.strand();
        // Init runs first so that the error carries init.module, which the assertion below
        // compares by identity.
        $_init.$moduleInit(strand);
        int port;
        // Binding to port 0 and closing the socket at once yields a local port with nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0))
        {
            port = socket.getLocalPort();
        }
        try
        {
            // Construction is expected to throw, so reaching fail means the client connected.
            client(strand, "tcp://127.0.0.1:" + port, "c3", $_records.createRecordValue("ClientConfiguration"));
            fail();
        }
        catch (ErrorValue e)
        {
            // The details hold reasonCode as a Long, and the module is the very instance that init
            // set, not an equal copy.
            assertEquals(32103L, ((MapValue) e.getDetails()).get(fromString("reasonCode")));
            assertSame(init.module, e.getModule());
        }
    }
}
