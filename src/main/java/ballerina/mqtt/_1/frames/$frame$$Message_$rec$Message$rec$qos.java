/*
 * These are plain fields with no logic: state marks the resume point. The qos default kept in _0
 * is 1, as ModuleTest shows for a message built without qos.
 */
package ballerina.mqtt._1.frames;

/**
 * The saved state of $Message_$rec$Message$rec$qos, which keeps its qos value in _0.
 */
public class $frame$$Message_$rec$Message$rec$qos {
    public long _0;
    public int state;
    public int functionInvocation;
    public String yieldLocation;
    public String yieldStatus;
}
