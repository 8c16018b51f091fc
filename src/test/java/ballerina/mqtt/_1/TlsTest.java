/*
 * Checks that a client connects over TLS 1.2 to a broker that demands client certificates, and
 * that a client offering no certificate is refused. A self-signed localhost certificate from
 * openssl serves as the CA, server and client certificate at once. config nests it into
 * SecureSocket, ConnectionConfiguration and ClientConfiguration records.
 */
package ballerina.mqtt._1;

import ballerina.mqtt._1.creators.$_records;

import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static io.ballerina.runtime.api.utils.StringUtils.fromString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class TlsTest
{
    // A ClientConfiguration over TLS 1.2 that trusts cert, and shows it with key when asked
    static MapValue config(Path cert, Path key)
    {
        MapValue secureSocket = $_records.createRecordValue("SecureSocket");
        secureSocket.put(fromString("cert"), fromString(cert.toString()));
        // Without a key no CertKey is set, so the client presents no certificate of its own.
        if (key != null)
        {
            MapValue certKey = $_records.createRecordValue("CertKey");
            certKey.put(fromString("certFile"), fromString(cert.toString()));
            certKey.put(fromString("keyFile"), fromString(key.toString()));
            secureSocket.put(fromString("key"), certKey);
        }
        // The anonymous protocol record is looked up by its full type name, exactly as written.
        MapValue protocol = $_records.createRecordValue("record {| ballerina/mqtt:1.1.1:Protocol name; string version; |}");
        protocol.put(fromString("name"), fromString("TLS"));
        protocol.put(fromString("version"), fromString("1.2"));
        secureSocket.put(fromString("protocol"), protocol);
        MapValue connectionConfig = $_records.createRecordValue("ConnectionConfiguration");
        connectionConfig.put(fromString("secureSocket"), secureSocket);
        MapValue config = $_records.createRecordValue("ClientConfiguration");
        config.put(fromString("connectionConfig"), connectionConfig);
        return config;
    }

    @Test
    public void clientWithItsCertificateConnectsOverTls() throws Exception
    {
        Path dir = Files.createTempDirectory("tls");
        Path cert = dir.resolve("cert.pem");
        Path key = dir.resolve("key.pem");
        // openssl must be on the path, and any nonzero exit fails here; the localhost
        // subjectAltName matches the host in the ssl URI below.
        assertEquals(0, new ProcessBuilder("openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "1",
                "-subj", "/CN=localhost", "-addext", "subjectAltName=DNS:localhost", "-keyout", key.toString(),
                "-out", cert.toString()).inheritIO().start().waitFor());
        // require_certificate makes the broker reject clients that present no certificate, and
        // because the same file is the CA, the client's certificate verifies.
        try (TestBroker broker = new TestBroker("cafile " + cert, "certfile " + cert, "keyfile " + key,
                "require_certificate true"))
        {
            Strand strand = TestBroker.strand();
            String uri = "ssl://localhost:" + broker.port;
            BObject client = ClientTest.client(strand, uri, "tls", config(cert, key));
            client.call(strand, "subscribe", fromString("secure"));
            client.call(strand, "publish", fromString("secure"), TestBroker.message(strand, "hidden", null));
            assertEquals("hidden", ClientTest.text(ClientTest.next(strand, ClientTest.receive(strand, client)), "payload"));
            try
            {
                // Without a client certificate, construction throws, and the empty catch accepts
                // any ErrorValue.
                ClientTest.client(strand, uri, "nokey", config(cert, null));
                fail();
            }
            catch (ErrorValue expected)
            {
            }
        }
    }
}
