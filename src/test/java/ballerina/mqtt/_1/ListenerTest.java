/*
 * Checks the Listener against a live broker. An attached service receives each message matching
 * req/# together with a Caller. Its responses reach the requester's responseTopic carrying the
 * request's correlationData, and detach stops delivery. With manualAcks on, the broker sees no
 * PUBACK until the Caller's complete runs. Services are lambdas that push their arguments onto a
 * queue, and the test thread polls that queue with a timeout so that a lost delivery fails the
 * test instead of hanging it.
 */
package ballerina.mqtt._1;

import ballerina.mqtt._1.creators.$_function_calls;
import ballerina.mqtt._1.creators.$_objects;
import ballerina.mqtt._1.creators.$_records;

import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static io.ballerina.runtime.api.utils.StringUtils.fromString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ListenerTest
{
    // Each onMessage's message and Caller, as a service gets them
    final BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();
    /**
     * Holds the last service built, so a test can detach the same instance it attached.
     */
    BObject service;

    BObject listener(Strand strand, TestBroker broker, boolean manualAcks, boolean responds)
    {
        // Built from the typedesc, so unset fields take their defaults before manualAcks is
        // overwritten.
        MapValue config = TestBroker.record(strand, new TypedescValue($_init.$type$ListenerConfiguration));
        config.put(fromString("manualAcks"), manualAcks);
        // The filter req/# matches req/a, req/b and req/c, and the client id listener is what the
        // manual-ack test looks for in the broker log.
        BObject listener = $_objects.createObjectValue("Listener", strand.scheduler, strand, null,
                new Object[]{fromString(broker.uri), fromString("listener"), fromString("req/#"), config});
        // Every call is recorded whatever its name; when responds is false the lambda returns nil
        // and only collects the message.
        service = (serviceStrand, funcName, args) -> {
            received.add(args);
            return responds ? ((BObject) args[1]).call(serviceStrand, "respond", TestBroker.message(serviceStrand,
                    "re " + ClientTest.text((MapValue) args[0], "payload"), null)) : null;
        };
        listener.call(strand, "attach", service,
                $_function_calls.call(strand, "$Listener_Listener_attach_name", new Object[]{service}));
        listener.call(strand, "start");
        return listener;
    }

    /**
     * Waits up to ten seconds and returns null on timeout, so a missing delivery fails at the
     * caller's dereference or assertion rather than hanging the test.
     */
    Object[] next() throws InterruptedException
    {
        return received.poll(10, TimeUnit.SECONDS);
    }

    static MapValue request(Strand strand, String payload)
    {
        // Each request names replies as its responseTopic and sets correlationData to "id " plus
        // the payload, for example "id one", which the reply must echo.
        MapValue properties = $_records.createRecordValue("MessageProperties");
        properties.put(fromString("responseTopic"), fromString("replies"));
        properties.put(fromString("correlationData"), new ArrayValueImpl(("id " + payload).getBytes(), false));
        return TestBroker.message(strand, payload, properties);
    }

    @Test
    public void attachedServiceGetsEachMessageAndResponds() throws Exception
    {
        try (TestBroker broker = new TestBroker())
        {
            Strand strand = TestBroker.strand();
            BObject listener = listener(strand, broker, false, true);
            BObject client = ClientTest.client(strand, broker.uri, "c1", $_records.createRecordValue("ClientConfiguration"));
            // Subscribing before publishing ensures that the responses sent to replies reach this
            // client.
            client.call(strand, "subscribe", fromString("replies"));
            client.call(strand, "publish", fromString("req/a"), request(strand, "one"));
            client.call(strand, "publish", fromString("req/b"), request(strand, "two"));

            // Deliveries are checked in publish order: first one, then two.
            Object[] first = next();
            assertEquals("req/a", ((MapValue) first[0]).get(fromString("topic")).toString());
            assertEquals("one", ClientTest.text((MapValue) first[0], "payload"));
            assertTrue(first[1] instanceof $value$Caller);
            assertEquals("two", ClientTest.text((MapValue) next()[0], "payload"));
            // For each request, the reply must carry "re " plus the request payload and the
            // matching correlation id.
            BObject replies = ClientTest.receive(strand, client);
            for (String payload : new String[]{"one", "two"})
            {
                MapValue reply = ClientTest.next(strand, replies);
                assertEquals("re " + payload, ClientTest.text(reply, "payload"));
                assertEquals("id " + payload,
                        ClientTest.text((MapValue) reply.get(fromString("properties")), "correlationData"));
            }

            // detach takes the same service object that attach was given.
            listener.call(strand, "detach", service);
            client.call(strand, "publish", fromString("req/c"), request(strand, "three"));
            // req/c still matches the filter, so a second with no delivery shows that detach took
            // effect; gracefulStop then returns nil.
            assertNull(received.poll(1, TimeUnit.SECONDS));
            assertNull(listener.call(strand, "gracefulStop"));
        }
    }

    @Test
    public void withManualAcksOnlyCompleteAcknowledges() throws Exception
    {
        try (TestBroker broker = new TestBroker())
        {
            Strand strand = TestBroker.strand();
            // manualAcks is on and the service does not respond, so the only acknowledgement can
            // come from complete.
            BObject listener = listener(strand, broker, true, false);
            BObject client = ClientTest.client(strand, broker.uri, "c2", $_records.createRecordValue("ClientConfiguration"));
            client.call(strand, "publish", fromString("req/a"), TestBroker.message(strand, "one", null));

            BObject caller = (BObject) next()[1];
            // Half a second gives the listener time to acknowledge if it were going to, and the
            // log must still lack the PUBACK.
            Thread.sleep(500);
            assertFalse(broker.log().contains("Received PUBACK from listener"));
            caller.call(strand, "complete");
            // Rereads the broker log every 100 ms, for about five seconds at most, until the
            // acknowledgement shows up.
            for (int tries = 0; !broker.log().contains("Received PUBACK from listener") && tries < 50; tries++)
            {
                Thread.sleep(100);
            }
            assertTrue(broker.log().contains("Received PUBACK from listener"));

            // A message without a response topic can't be answered
            ErrorValue error = (ErrorValue) caller.call(strand, "respond", TestBroker.message(strand, "re", null));
            // The failure is returned, not thrown, and its details carry reasonCode 144;
            // immediateStop returns nil as well.
            assertEquals(144L, ((MapValue) error.getDetails()).get(fromString("reasonCode")));
            assertNull(listener.call(strand, "immediateStop"));
        }
    }
}
