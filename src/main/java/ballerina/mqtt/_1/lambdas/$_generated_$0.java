/*
 * Adapts each Strand-taking method of the functions class to one shape, a static method that takes
 * an Object array and returns Object, so all five can be invoked the same way.
 */
package ballerina.mqtt._1.lambdas;

import io.ballerina.runtime.internal.scheduling.Strand;

public class $_generated_$0 {

    /**
     * The constructor is private, so no instances can be created from outside the class.
     */
    private $_generated_$0() {
    }

    /**
     * args[0] must hold the strand, or the cast fails. The primitive result is autoboxed to
     * Long or Boolean.
     */
    public static Object $Subscription_$rec$Subscription$rec$qos$lambda0$(Object[] args) {
        return ballerina.mqtt._1.functions.$_generated_$0.$Subscription_$rec$Subscription$rec$qos(
        (Strand) args[0]);
    }
    
    /**
     * Forwards to manualAcks in the same way as the method above; elements of args after the first
     * are ignored.
     */
    public static Object $ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks$lambda1$(Object[] args) {
        return ballerina.mqtt._1.functions.$_generated_$0.$ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks(
        (Strand) args[0]);
    }
    
    public static Object $Message_$rec$Message$rec$duplicate$lambda2$(Object[] args) {
        return ballerina.mqtt._1.functions.$_generated_$0.$Message_$rec$Message$rec$duplicate(
        (Strand) args[0]);
    }
    
    /**
     * Passes the strand through unchanged, so the frame and cancel handling happen in the called
     * method.
     */
    public static Object $Message_$rec$Message$rec$retained$lambda3$(Object[] args) {
        return ballerina.mqtt._1.functions.$_generated_$0.$Message_$rec$Message$rec$retained(
        (Strand) args[0]);
    }
    
    public static Object $Message_$rec$Message$rec$qos$lambda4$(Object[] args) {
        return ballerina.mqtt._1.functions.$_generated_$0.$Message_$rec$Message$rec$qos(
        (Strand) args[0]);
    }
    
}
