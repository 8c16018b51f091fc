/*
 * Connects one Client object to an MQTT broker, publishes and subscribes on that connection, and
 * queues each arriving message for a stream. $init$ must run first. It builds Paho connection
 * options from the configuration, creates the async client with in-memory persistence, registers
 * this object as the callback and blocks until connected. Paho then calls messageArrived, which
 * adds to the messages queue. The StreamIterator that receive creates takes from that same queue.
 * Every other call blocks on Paho's token, and any MqttException becomes the module error through
 * error.
 */
package ballerina.mqtt._1;

import ballerina.mqtt._1.constants.$_string_constants_0;
import ballerina.mqtt._1.creators.$_objects;
import ballerina.mqtt._1.creators.$_records;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;
import io.ballerina.runtime.internal.values.StreamValue;
import io.ballerina.runtime.internal.values.TypedescValue;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttClientException;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.MqttSubscription;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The Client object: publishes and subscribes, and hands out the messages that arrive through the
 * stream that receive returns. Its MQTT work goes through the Paho MQTT v5 client; the Listener and
 * the Caller share its pieces that build connection options, messages and errors.
 */
public class $value$Client implements BObject, MqttCallback
{
    /**
     * Null until $init$ runs, and every other method uses it.
     */
    MqttAsyncClient client;
    // Each message that arrived, as {topic, MqttMessage}, until the stream reads it
    final BlockingQueue<Object[]> messages = new LinkedBlockingQueue<>();

    // The object type is the same for every Client, so it is not kept.
    public $value$Client(BObjectType type)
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
                        // args[2] is the configuration record. Its nested connection record may be
                        // absent, in which case connectionOptions returns Paho's default options.
                        MapValue config = (MapValue) args[2];
                        MqttConnectionOptions options = connectionOptions(
                                (MapValue) config.get($_string_constants_0.$bString9));
                        MapValue will = (MapValue) config.get($_string_constants_0.$bString10);
                        // A will is optional. When present, its two fields give the topic and the
                        // Message record that are set as the connection's will.
                        if (will != null)
                        {
                            options.setWill(will.get($_string_constants_0.$bString11).toString(),
                                    mqttMessage((MapValue) will.get($_string_constants_0.$bString12)));
                        }
                        // args[0] and args[1] go to MqttAsyncClient as the server URI and the
                        // client id.
                        client = new MqttAsyncClient(args[0].toString(), args[1].toString(), new MemoryPersistence());
                        // The callback is set before connect, so messageArrived is in place for
                        // every message Paho delivers.
                        client.setCallback(this);
                        // Blocks until the broker accepts the connection. A refusal throws
                        // MqttException, which comes back as the module error.
                        client.connect(options).waitForCompletion();
                        return null;
                    }
                case "publish":
                    {
                        // The async client's token carries the id that the message was sent with
                        IMqttToken token = client.publish(args[0].toString(), mqttMessage((MapValue) args[1]));
                        token.waitForCompletion();
                        // The DeliveryToken holds Paho's message id widened to a long, together
                        // with args[0], the topic the message went to.
                        MapValue deliveryToken = $_records.createRecordValue("DeliveryToken");
                        deliveryToken.put($_string_constants_0.$bString8, (long) token.getMessageId());
                        deliveryToken.put($_string_constants_0.$bString4, args[0]);
                        return deliveryToken;
                    }
                case "subscribe":
                    // mqttSubscriptions reads each element of the array from
                    // utils.processSubscriptions as a record with a topic and a QoS. The call
                    // blocks until the broker answers the subscribe.
                    client.subscribe(mqttSubscriptions(utils.processSubscriptions(strand, args[0]))).waitForCompletion();
                    return null;
                case "receive":
                    // Each receive makes a new StreamIterator over this Client and the typedesc
                    // args[0]. All such streams take from the same messages queue, so two streams
                    // split the arriving messages between them.
                    return new StreamValue($_objects.createObjectValue("StreamIterator", strand.scheduler, strand, null,
                            new Object[]{this, args[0]}));
                case "close":
                    client.disconnect().waitForCompletion();
                    client.close();
                    return null;
                default:
                    break;
            }
        }
        catch (MqttException e)
        {
            return error(e);
        }
        throw new ErrorValue(StringUtils.fromString("No such method: " + funcName));
    }

    // Paho's callback: every message on the Client's subscriptions waits in messages for the stream
    public void messageArrived(String topic, MqttMessage message)
    {
        // Adding to an unbounded LinkedBlockingQueue never blocks Paho's thread. Messages build up
        // here for as long as no stream reads them.
        messages.add(new Object[]{topic, message});
    }

    /**
     * This and the remaining callbacks exist for MqttCallback and do nothing, so a lost connection
     * is not reported to the Client.
     */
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

    // The module's error carries the module and the reason code that the client or the broker gave.
    static ErrorValue error(MqttException e)
    {
        // The reason code is widened to a long for Ballerina's int. The exception's message
        // becomes the error message, and init.module places the error in this module.
        MapValue details = $_records.createRecordValue("ErrorDetails");
        details.put($_string_constants_0.$bString24, (long) e.getReasonCode());
        return new ErrorValue(StringUtils.fromString(e.getMessage()), details, init.module);
    }

    // A ConnectionConfiguration, which may be absent, as Paho's options
    static MqttConnectionOptions connectionOptions(MapValue config) throws MqttException
    {
        MqttConnectionOptions options = new MqttConnectionOptions();
        // A null config gives default options, so callers need no check of their own.
        if (config == null)
        {
            return options;
        }
        // Objects.toString with a null default keeps an absent user name null, not the text
        // "null".
        options.setUserName(Objects.toString(config.get($_string_constants_0.$bString13), null));
        Object password = config.get($_string_constants_0.$bString14);
        if (password != null)
        {
            // The password is sent as its UTF-8 bytes. For example, "pässword" has eight
            // characters but becomes nine bytes.
            options.setPassword(password.toString().getBytes(StandardCharsets.UTF_8));
        }
        MapValue secureSocket = (MapValue) config.get($_string_constants_0.$bString15);
        // TLS is set up only when a SecureSocket record is present. Otherwise no socket factory is
        // set on the options.
        if (secureSocket != null)
        {
            options.setSocketFactory(socketFactory(secureSocket));
        }
        return options;
    }

    // TLS that trusts the SecureSocket's cert, shows its CertKey when given, in its protocol's version
    static SSLSocketFactory socketFactory(MapValue secureSocket) throws MqttException
    {
        try
        {
            // One X.509 factory reads both the trusted certificate and the client certificate.
            CertificateFactory certificates = CertificateFactory.getInstance("X.509");
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory key store, which must exist before any entry
            // is set.
            trusted.load(null);
            try (InputStream in = new FileInputStream(secureSocket.get($_string_constants_0.$bString16).toString()))
            {
                // generateCertificate reads one certificate from the stream, so the trust store
                // holds exactly one entry, under the alias "cert".
                trusted.setCertificateEntry("cert", certificates.generateCertificate(in));
            }
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(trusted);
            // Stays null when no CertKey is given, and SSLContext.init then falls back to its
            // default key managers.
            KeyManager[] keyManagers = null;
            MapValue certKey = (MapValue) secureSocket.get($_string_constants_0.$bString17);
            if (certKey != null)
            {
                Certificate certificate;
                try (InputStream in = new FileInputStream(certKey.get($_string_constants_0.$bString18).toString()))
                {
                    certificate = certificates.generateCertificate(in);
                }
                // An unencrypted PKCS#8 PEM: the base64 between its BEGIN and END lines
                String pem = Files.readString(Path.of(certKey.get($_string_constants_0.$bString19).toString()));
                // Removes every -----...----- marker and all whitespace. For example, a PEM made
                // of a header, one base64 line and a footer reduces to that base64 line alone.
                byte[] der = Base64.getDecoder().decode(pem.replaceAll("-----[^-]+-----|\\s", ""));
                KeyStore own = KeyStore.getInstance(KeyStore.getDefaultType());
                own.load(null);
                // The key algorithm comes from the certificate's public key, so an RSA certificate
                // yields an RSA KeyFactory. The empty password here must match the one given to
                // keys.init.
                own.setKeyEntry("key", KeyFactory.getInstance(certificate.getPublicKey().getAlgorithm())
                        .generatePrivate(new PKCS8EncodedKeySpec(der)), new char[0], new Certificate[]{certificate});
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(own, new char[0]);
                keyManagers = keys.getKeyManagers();
            }
            MapValue protocol = (MapValue) secureSocket.get($_string_constants_0.$bString20);
            // With no protocol record the context is plain TLS. Otherwise the name and version are
            // joined with "v", so name TLS and version 1.3 give TLSv1.3.
            SSLContext context = SSLContext.getInstance(protocol == null ? "TLS"
                    : protocol.get($_string_constants_0.$bString21) + "v" + protocol.get($_string_constants_0.$bString22));
            // A null SecureRandom lets JSSE choose its default source.
            context.init(keyManagers, trust.getTrustManagers(), null);
            return context.getSocketFactory();
        }
        catch (IOException | GeneralSecurityException e)
        {
            // File, key and TLS failures all become one MqttException with the SSL config reason
            // code, keeping the original as its cause.
            throw new MqttException(MqttClientException.REASON_CODE_SSL_CONFIG_ERROR, e);
        }
    }

    // A Message record as the message that Paho sends
    static MqttMessage mqttMessage(MapValue message)
    {
        // Only the response topic and the correlation data are carried over. All other properties
        // stay unset.
        MqttProperties mqttProperties = new MqttProperties();
        MapValue properties = (MapValue) message.get($_string_constants_0.$bString2);
        if (properties != null)
        {
            mqttProperties.setResponseTopic(Objects.toString(properties.get($_string_constants_0.$bString3), null));
            ArrayValue correlationData = (ArrayValue) properties.get($_string_constants_0.$bString6);
            if (correlationData != null)
            {
                mqttProperties.setCorrelationData(correlationData.getBytes());
            }
        }
        // The payload, the QoS (a long narrowed to int) and the retained flag must all be present.
        // A null among them throws here, from getBytes or from unboxing.
        return new MqttMessage(((ArrayValue) message.get($_string_constants_0.$bString0)).getBytes(),
                ((Long) message.get($_string_constants_0.$bString5)).intValue(),
                (Boolean) message.get($_string_constants_0.$bString1), mqttProperties);
    }

    // A message that arrived on topic, as a record built through type
    static Object message(Strand strand, TypedescValue type, String topic, MqttMessage mqttMessage)
    {
        // A MessageProperties record is built for every message, even when both fields are absent,
        // so the record always has one.
        MapValue properties = $_records.createRecordValue("MessageProperties");
        MqttProperties mqttProperties = mqttMessage.getProperties();
        if (mqttProperties.getResponseTopic() != null)
        {
            properties.put($_string_constants_0.$bString3, StringUtils.fromString(mqttProperties.getResponseTopic()));
        }
        if (mqttProperties.getCorrelationData() != null)
        {
            // false marks the array as not read-only, so the receiver may modify the bytes.
            properties.put($_string_constants_0.$bString6, new ArrayValueImpl(mqttProperties.getCorrelationData(), false));
        }
        // The entries go through type.instantiate, so the typedesc passed in decides the record
        // type. That is receive's typedesc for a stream and Message for the Listener.
        BMapInitialValueEntry[] entries = new BMapInitialValueEntry[]{
                new MappingInitialValueEntry.KeyValueEntry($_string_constants_0.$bString4, StringUtils.fromString(topic)),
                new MappingInitialValueEntry.KeyValueEntry($_string_constants_0.$bString0,
                        new ArrayValueImpl(mqttMessage.getPayload(), false)),
                new MappingInitialValueEntry.KeyValueEntry($_string_constants_0.$bString5, (long) mqttMessage.getQos()),
                new MappingInitialValueEntry.KeyValueEntry($_string_constants_0.$bString1, mqttMessage.isRetained()),
                new MappingInitialValueEntry.KeyValueEntry($_string_constants_0.$bString7, mqttMessage.isDuplicate()),
                new MappingInitialValueEntry.KeyValueEntry($_string_constants_0.$bString8, (long) mqttMessage.getId()),
                new MappingInitialValueEntry.KeyValueEntry($_string_constants_0.$bString2, properties)};
        return type.instantiate(strand, entries);
    }

    // Subscription records as Paho's subscriptions
    static MqttSubscription[] mqttSubscriptions(ArrayValue subscriptions)
    {
        // size() is a long and is narrowed to int for the Java array. An empty input gives an
        // empty array, which is then passed to subscribe as it stands.
        MqttSubscription[] mqttSubscriptions = new MqttSubscription[(int) subscriptions.size()];
        for (int i = 0; i < mqttSubscriptions.length; i++)
        {
            MapValue subscription = (MapValue) subscriptions.get(i);
            // The QoS is held as a Ballerina int (Long) and narrowed to the int that Paho takes.
            mqttSubscriptions[i] = new MqttSubscription(subscription.get($_string_constants_0.$bString4).toString(),
                    ((Long) subscription.get($_string_constants_0.$bString5)).intValue());
        }
        return mqttSubscriptions;
    }
}
