/*
 * Supplies attach's default name argument, nil; ListenerTest passes this back into attach when it
 * gives no name.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;

/**
 * Default values of the Listener's parameters.
 */
public class listener 
{
    // attach's name defaults to nil
    public static Object $Listener_Listener_attach_name(Strand strand, BObject service)
    {
        return null;
    }
}
