/*
 * Creates each field name once as a BString when the class loads, so code that reads or writes
 * record fields can share these instances instead of converting Java strings on every access. The
 * tests show where each name is used: message fields, message properties, the publish token,
 * client and connection settings, will settings, TLS material, listener settings, error details,
 * and the value field of an iterator's result.
 */
package ballerina.mqtt._1.constants;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

/**
 * The field names of this module's records, as the host's strings.
 */
public class $_string_constants_0 {
    /**
     * payload through duplicate are Message fields, and the tests read payload, topic and qos back
     * from delivered messages.
     */
    public static final BString $bString0 = StringUtils.fromString("payload");
    public static final BString $bString1 = StringUtils.fromString("retained");
    public static final BString $bString2 = StringUtils.fromString("properties");
    /**
     * responseTopic and correlationData live in MessageProperties, and a reply echoes the
     * request's correlationData.
     */
    public static final BString $bString3 = StringUtils.fromString("responseTopic");
    public static final BString $bString4 = StringUtils.fromString("topic");
    public static final BString $bString5 = StringUtils.fromString("qos");
    public static final BString $bString6 = StringUtils.fromString("correlationData");
    public static final BString $bString7 = StringUtils.fromString("duplicate");
    /**
     * messageId is read from the token that publish returns.
     */
    public static final BString $bString8 = StringUtils.fromString("messageId");
    /**
     * connectionConfig and willDetails are ClientConfiguration fields, and destinationTopic and
     * willMessage are WillDetails fields.
     */
    public static final BString $bString9 = StringUtils.fromString("connectionConfig");
    public static final BString $bString10 = StringUtils.fromString("willDetails");
    public static final BString $bString11 = StringUtils.fromString("destinationTopic");
    public static final BString $bString12 = StringUtils.fromString("willMessage");
    public static final BString $bString13 = StringUtils.fromString("username");
    public static final BString $bString14 = StringUtils.fromString("password");
    /**
     * secureSocket holds cert, key and protocol, and key is a CertKey with certFile and keyFile.
     */
    public static final BString $bString15 = StringUtils.fromString("secureSocket");
    public static final BString $bString16 = StringUtils.fromString("cert");
    public static final BString $bString17 = StringUtils.fromString("key");
    public static final BString $bString18 = StringUtils.fromString("certFile");
    public static final BString $bString19 = StringUtils.fromString("keyFile");
    public static final BString $bString20 = StringUtils.fromString("protocol");
    public static final BString $bString21 = StringUtils.fromString("name");
    public static final BString $bString22 = StringUtils.fromString("version");
    /**
     * manualAcks is the ListenerConfiguration field, reasonCode is read from error details, and
     * value holds the message in each result of a stream iterator's next.
     */
    public static final BString $bString23 = StringUtils.fromString("manualAcks");
    public static final BString $bString24 = StringUtils.fromString("reasonCode");
    public static final BString $bString25 = StringUtils.fromString("value");
}
