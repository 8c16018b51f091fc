/*
 * Holds the module's object and record types as static singletons and the entry points that run
 * the module. Loading the class creates every type and its typedescs, and then the static block
 * registers default-value suppliers on the Subscription, ListenerConfiguration and Message types.
 * $moduleExecute runs init and then start, in that order. Init hands its work to init.init, while
 * start and stop only return null.
 */
package ballerina.mqtt._1;

import ballerina.mqtt._1.lambdas.$_generated_$0;

import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.TypedescValue;

/**
 * The types of this module and its lifecycle: init, start and stop, as the host calls them.
 */
public class $_init 
{
    /**
     * Each type is a static final, so one instance exists per class loader. The typedescs below
     * wrap these same instances, so defaults registered on $type$Subscription or $type$Message are
     * seen through them.
     */
    public static final BObjectType $type$Listener = new BObjectType("Listener");
    public static final BObjectType $type$StreamIterator = new BObjectType("StreamIterator");
    public static final BObjectType $type$Caller = new BObjectType("Caller");
    public static final BObjectType $type$Client = new BObjectType("Client");
    public static final BRecordType $type$_ballerina_0047mqtt_00581_0058Subscription___readonly_ = new BRecordType("(ballerina/mqtt:1:Subscription & readonly)");
    public static final BRecordType $type$CertKey = new BRecordType("CertKey");
    public static final BRecordType $type$MessageProperties = new BRecordType("MessageProperties");
    public static final BRecordType $type$ConnectionConfiguration = new BRecordType("ConnectionConfiguration");
    public static final BRecordType $type$Message = new BRecordType("Message");
    public static final BRecordType $type$$anonType$return$next$_0 = new BRecordType("record {| ballerina/mqtt:1.1.1:Message value; |}");
    public static final BRecordType $type$ListenerConfiguration = new BRecordType("ListenerConfiguration");
    public static final BRecordType $type$WillDetails = new BRecordType("WillDetails");
    public static final BRecordType $type$DeliveryToken = new BRecordType("DeliveryToken");
    public static final BRecordType $type$Subscription = new BRecordType("Subscription");
    public static final BRecordType $type$SecureSocket = new BRecordType("SecureSocket");
    public static final BRecordType $type$$anonType$protocol$SecureSocket$_0 = new BRecordType("record {| ballerina/mqtt:1.1.1:Protocol name; string version; |}");
    public static final BRecordType $type$ClientConfiguration = new BRecordType("ClientConfiguration");
    public static final BRecordType $type$ErrorDetails = new BRecordType("ErrorDetails");
    /**
     * The Listener passes $typedesce$Message to $value$Client.message to build each message it
     * receives, so every service gets a record of this Message type.
     */
    public static final TypedescValue $typedesce$Subscription = new TypedescValue($type$Subscription);
    public static final TypedescValue $typedesce$Message = new TypedescValue($type$Message);

    // A record built from a typedesc takes each field it was not given from these
    static
    {
        // This block has to stay below the field declarations, because Java assigns static fields
        // and runs static blocks in textual order. Used here, a type not yet declared would not
        // compile.
        $type$Subscription.defaultValues.put("qos", $_generated_$0::$Subscription_$rec$Subscription$rec$qos$lambda0$);
        $type$ListenerConfiguration.defaultValues.put("manualAcks",
                $_generated_$0::$ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks$lambda1$);
        $type$Message.defaultValues.put("duplicate", $_generated_$0::$Message_$rec$Message$rec$duplicate$lambda2$);
        $type$Message.defaultValues.put("retained", $_generated_$0::$Message_$rec$Message$rec$retained$lambda3$);
        $type$Message.defaultValues.put("qos", $_generated_$0::$Message_$rec$Message$rec$qos$lambda4$);
    }

    /**
     * The result is whatever $gen$_0046_0060init_0062 returns, which is always null.
     */
    public static Object $moduleInit(Strand strand)
    {
        return $gen$_0046_0060init_0062(strand);
    }

    public static Object $moduleStart(Strand strand)
    {
        return $gen$_0046_0060start_0062(strand);
    }

    /**
     * Init must finish before start. Its result is discarded, so the caller gets only start's
     * result.
     */
    public static Object $moduleExecute(Strand strand)
    {
        $moduleInit(strand);
        return $moduleStart(strand);
    }

    /**
     * Runs init.init on the given strand for its effects and always answers null, whatever that
     * call produced.
     */
    public static Object $gen$_0046_0060init_0062(Strand strand)
    {
        init.init(strand);
        return null;
    }

    // The module declares no listener of its own, so start and stop have nothing to do.
    public static Object $gen$_0046_0060start_0062(Strand strand)
    {
        return null;
    }

    /**
     * Like start, it returns null and touches no state.
     */
    public static Object $gen$_0046_0060stop_0062(Strand strand)
    {
        return null;
    }
}
