/*
 * Checks the module's by-name entry points without a broker. The lifecycle functions run and set
 * the module identity, and unknown names fail with an ErrorValue that names them. Records built
 * from typedescs take field defaults, and createRecordValue returns the named value class.
 * processSubscriptions turns every accepted subscription shape into a Subscription array. The list
 * helper builds a Ballerina list from Java values, and ClientTest uses it too.
 */
package ballerina.mqtt._1;

import ballerina.mqtt._1.creators.$_function_calls;
import ballerina.mqtt._1.creators.$_objects;
import ballerina.mqtt._1.creators.$_records;

import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;

import org.junit.Test;

import static io.ballerina.runtime.api.utils.StringUtils.fromString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ModuleTest
{
    static ArrayValue list(Object... members)
    {
        ListInitialValueEntry[] entries = new ListInitialValueEntry[members.length];
        for (int i = 0; i < members.length; i++)
        {
            // Each member becomes an expression entry, in the same order as the arguments.
            entries[i] = new ListInitialValueEntry.ExpressionEntry(members[i]);
        }
        return new ArrayValueImpl(null, entries);
    }

    // processSubscriptions called by name gives these topics, with these qos
    static void assertSubscriptions(Strand strand, Object subscriptions, Object... topicsAndQos)
    {
        // Expected values come in topic and qos pairs, so six arguments mean three subscriptions
        // and no arguments mean an empty result.
        ArrayValue result = (ArrayValue) $_function_calls.call(strand, "processSubscriptions", new Object[]{subscriptions});
        assertEquals(topicsAndQos.length / 2, result.size());
        for (int i = 0; i < result.size(); i++)
        {
            assertEquals(topicsAndQos[2 * i], ((MapValue) result.get(i)).get(fromString("topic")).toString());
            // qos compares as a Long, so expected values need the L suffix.
            assertEquals(topicsAndQos[2 * i + 1], ((MapValue) result.get(i)).get(fromString("qos")));
        }
    }

    @Test
    public void lifecycleFunctionsRunByName()
    {
        Strand strand = TestBroker.strand();
        // Clearing the module first shows that $moduleInit sets it, rather than the test finding
        // it already set.
        init.module = null;
        assertNull($_function_calls.call(strand, "$moduleInit", null));
        assertEquals("ballerina/mqtt:1", init.module.org + "/" + init.module.name + ":" + init.module.version);
        // These names are called exactly as written, and each one returns nil.
        for (String name : new String[]{"$moduleStart", "$moduleExecute", "$gen$&0046&0060init&0062",
                "$gen$&0046&0060start&0062", "$gen$&0046&0060stop&0062"})
        {
            assertNull($_function_calls.call(strand, name, null));
        }
    }

    @Test
    public void unknownNamesFailWithAnError()
    {
        Strand strand = TestBroker.strand();
        // Function calls, record creation and object creation each throw an ErrorValue whose
        // message ends with the unknown name.
        for (Runnable creation : new Runnable[]{() -> $_function_calls.call(strand, "Nope", new Object[0]),
                () -> $_records.createRecordValue("Nope"),
                () -> $_objects.createObjectValue("Nope", strand.scheduler, strand, null, new Object[0])})
        {
            try
            {
                creation.run();
                fail();
            }
            catch (ErrorValue e)
            {
                assertTrue(e.getMessage().endsWith(": Nope"));
            }
        }
    }

    @Test
    public void recordsFromTypedescsTakeTheDefaultsOfFieldsNotGiven()
    {
        Strand strand = TestBroker.strand();
        // Even with an empty payload the record is complete: qos 1, and retained and duplicate
        // both false.
        MapValue message = TestBroker.message(strand, "", null);
        assertEquals(1L, message.get(fromString("qos")));
        assertEquals(false, message.get(fromString("retained")));
        assertEquals(false, message.get(fromString("duplicate")));
        // A field that is given overrides its default, so qos 2 stays 2; Subscription's qos also
        // defaults to 1, and manualAcks defaults to false.
        assertEquals(2L, TestBroker.record(strand, $_init.$typedesce$Message, "qos", 2L).get(fromString("qos")));
        assertEquals(1L, TestBroker.record(strand, $_init.$typedesce$Subscription).get(fromString("qos")));
        assertEquals(false, TestBroker.record(strand, new TypedescValue($_init.$type$ListenerConfiguration))
                .get(fromString("manualAcks")));
    }

    @Test
    public void recordsAreCreatedByTypeName()
    {
        MapValue certKey = $_records.createRecordValue("CertKey");
        // The record is an instance of its value class and holds the very type object from $_init.
        assertTrue(certKey instanceof $value$CertKey);
        assertSame($_init.$type$CertKey, certKey.getType());
    }

    @Test
    public void everySubscriptionShapeBecomesASubscriptionArray()
    {
        Strand strand = TestBroker.strand();
        // A single record keeps its qos of 2, and a bare string t becomes topic t with qos 1.
        MapValue single = TestBroker.record(strand, $_init.$typedesce$Subscription, "topic", fromString("s"), "qos", 2L);
        assertSubscriptions(strand, single, "s", 2L);
        assertSubscriptions(strand, fromString("t"), "t", 1L);
        // A list of strings maps member by member with qos 1, and a list of records keeps each
        // record's own qos or its default.
        assertSubscriptions(strand, list(fromString("a"), fromString("b")), "a", 1L, "b", 1L);
        MapValue other = TestBroker.record(strand, $_init.$typedesce$Subscription, "topic", fromString("o"));
        assertSubscriptions(strand, list(single, other), "s", 2L, "o", 1L);
        // An int matches no accepted shape, so the result is empty and no pairs are passed.
        assertSubscriptions(strand, 5L);
    }
}
