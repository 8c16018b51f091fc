package ballerina.mqtt._1;

import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.internal.scheduling.Scheduler;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;
import io.ballerina.runtime.internal.values.TypedescValue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

import static io.ballerina.runtime.api.utils.StringUtils.fromString;

/**
 * A mosquitto broker that a test starts on a free loopback port, logging all it does; and the
 * values that the tests build as the host does.
 */
class TestBroker implements AutoCloseable
{
    final int port;
    final String uri;
    private final Path log;
    private final Process process;

    // options go under the broker's one listener
    TestBroker(String... options) throws Exception
    {
        // Taking the port from an OS-chosen socket and closing that socket leaves the port free
        // for mosquitto to bind.
        try (ServerSocket socket = new ServerSocket(0))
        {
            port = socket.getLocalPort();
        }
        uri = "tcp://127.0.0.1:" + port;
        Path dir = Files.createTempDirectory("mosquitto");
        log = dir.resolve("log");
        Path conf = dir.resolve("mosquitto.conf");
        // Options go after the listener line, so TlsTest's cafile, certfile, keyfile and
        // require_certificate apply to this listener.
        Files.writeString(conf, "user root\nlog_dest file " + log + "\nlog_type all\nlistener " + port
                + " 127.0.0.1\nallow_anonymous true\n" + String.join("\n", options) + "\n");
        process = new ProcessBuilder("mosquitto", "-c", conf.toString()).inheritIO().start();
        // Makes up to 51 connection attempts 100 ms apart, about five seconds in all, and rethrows
        // the last failure.
        for (int tries = 0; ; tries++)
        {
            try (Socket socket = new Socket("127.0.0.1", port))
            {
                return;
            }
            catch (IOException e)
            {
                if (tries == 50)
                {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    String log() throws IOException
    {
        return Files.readString(log);
    }

    @Override
    public void close()
    {
        // destroy asks the process to end and does not wait for it; the temp directory and its log
        // stay on disk.
        process.destroy();
    }

    static Strand strand()
    {
        return new Strand(null, null, new Scheduler(), null, null, null);
    }

    // A record built from its typedesc, given field name, value, name, value...
    static MapValue record(Strand strand, TypedescValue type, Object... fields)
    {
        // Arguments come as a name, then a value; integer division drops an odd trailing name, so
        // five arguments give two entries.
        BInitialValueEntry[] entries = new BInitialValueEntry[fields.length / 2];
        for (int i = 0; i < entries.length; i++)
        {
            entries[i] = new MappingInitialValueEntry.KeyValueEntry(fromString((String) fields[2 * i]), fields[2 * i + 1]);
        }
        return (MapValue) type.instantiate(strand, entries);
    }

    static MapValue message(Strand strand, String payload, MapValue properties)
    {
        // A null properties leaves that field nil.
        return record(strand, $_init.$typedesce$Message, "payload", new ArrayValueImpl(payload.getBytes(), false),
                "properties", properties);
    }
}
