/*
 * These are plain fields with no logic: state marks the resume point. The Subscription qos default
 * kept in _0 is 1, the value a record built without qos gets.
 */
package ballerina.mqtt._1.frames;

/**
 * The saved state of $Subscription_$rec$Subscription$rec$qos, which keeps its qos value in _0.
 */
public class $frame$$Subscription_$rec$Subscription$rec$qos {
    public long _0;
    public int state;
    public int functionInvocation;
    public String yieldLocation;
    public String yieldStatus;
}
