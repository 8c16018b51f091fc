/*
 * Creates an empty record value for a record type given by name. createRecordValue0 matches the
 * exact name and constructs that record's class with the type descriptor held in $_init, supplying
 * no field values; an unknown name raises an error. Plain names cover the module's named records,
 * while a readonly intersection and two anonymous records are matched by their full type text.
 */
package ballerina.mqtt._1.creators;

import ballerina.mqtt._1.$_init;
import ballerina.mqtt._1.$value$$anonType$protocol$SecureSocket$_0;
import ballerina.mqtt._1.$value$$anonType$return$next$_0;
import ballerina.mqtt._1.$value$CertKey;
import ballerina.mqtt._1.$value$ClientConfiguration;
import ballerina.mqtt._1.$value$ConnectionConfiguration;
import ballerina.mqtt._1.$value$DeliveryToken;
import ballerina.mqtt._1.$value$ErrorDetails;
import ballerina.mqtt._1.$value$ListenerConfiguration;
import ballerina.mqtt._1.$value$Message;
import ballerina.mqtt._1.$value$MessageProperties;
import ballerina.mqtt._1.$value$SecureSocket;
import ballerina.mqtt._1.$value$Subscription;
import ballerina.mqtt._1.$value$WillDetails;
import ballerina.mqtt._1.$value$_ballerina_0047mqtt_00581_0058Subscription___readonly_;

import io.ballerina.runtime.api.async.StrandMetadata;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;

public class $_records 
{
    static StrandMetadata strandMetadata = new StrandMetadata("ballerina", "mqtt", "1", null, "createRecordValue");

    /**
     * Public entry; the lookup itself lives in the private createRecordValue0.
     */
    public static MapValue<String, Object> createRecordValue(String recordName)
    {
        return createRecordValue0(recordName);
    }

    private static MapValue<String, Object> createRecordValue0(String recordName)
    {
        // Labels are compared as exact strings, so spacing, punctuation and the version text
        // inside the anonymous-record labels must match what the caller passes, or the lookup
        // falls to the error.
        switch(recordName)
        {
                    
                    // The readonly intersection of Subscription has its own record class and type
                    // descriptor, separate from the plain Subscription case further down.
                    case "(ballerina/mqtt:1:Subscription & readonly)":
                        return new $value$_ballerina_0047mqtt_00581_0058Subscription___readonly_<>($_init.$type$_ballerina_0047mqtt_00581_0058Subscription___readonly_);
                    case "CertKey":
                        // Each returned map holds only what its record class sets when
                        // constructed; callers fill in the fields afterwards.
                        return new $value$CertKey<>($_init.$type$CertKey);
                    case "MessageProperties":
                        return new $value$MessageProperties<>($_init.$type$MessageProperties);
                    case "ConnectionConfiguration":
                        return new $value$ConnectionConfiguration<>($_init.$type$ConnectionConfiguration);
                    case "Message":
                        return new $value$Message<>($_init.$type$Message);
                    // Anonymous records have no short name, so they are looked up by their full
                    // record descriptor text.
                    case "record {| ballerina/mqtt:1.1.1:Message value; |}":
                        return new $value$$anonType$return$next$_0<>($_init.$type$$anonType$return$next$_0);
                    case "ListenerConfiguration":
                        return new $value$ListenerConfiguration<>($_init.$type$ListenerConfiguration);
                    case "WillDetails":
                        return new $value$WillDetails<>($_init.$type$WillDetails);
                    case "DeliveryToken":
                        return new $value$DeliveryToken<>($_init.$type$DeliveryToken);
                    case "Subscription":
                        return new $value$Subscription<>($_init.$type$Subscription);
                    case "SecureSocket":
                        return new $value$SecureSocket<>($_init.$type$SecureSocket);
                    case "record {| ballerina/mqtt:1.1.1:Protocol name; string version; |}":
                        return new $value$$anonType$protocol$SecureSocket$_0<>($_init.$type$$anonType$protocol$SecureSocket$_0);
                    case "ClientConfiguration":
                        return new $value$ClientConfiguration<>($_init.$type$ClientConfiguration);
                    case "ErrorDetails":
                        return new $value$ErrorDetails<>($_init.$type$ErrorDetails);
                    default:
                        break;
        
            }
            // An unknown name, e.g. "Foo", gives an error reading "No such record: Foo" instead of
            // a null result.
            throw new ErrorValue(StringUtils.fromString("No such record: " + recordName));
     }
}
