/*
 * These are plain mutable fields with no logic: whatever suspends the function fills them, and
 * state marks where it resumes. The value saved in _0 defaults to false, as ModuleTest checks.
 */
package ballerina.mqtt._1.frames;

/**
 * The saved state of $ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks, which keeps its manualAcks value in _0.
 */
public class $frame$$ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks {
    public boolean _0;
    public int state;
    public int functionInvocation;
    public String yieldLocation;
    public String yieldStatus;
}
