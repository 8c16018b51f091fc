/*
 * Sets the module identity ballerina/mqtt:1 on every init; ModuleTest and ClientTest check that
 * errors carry this same Module instance.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.internal.scheduling.Strand;

/**
 * The module's init function, which records the module that its errors carry.
 */
public class init 
{
    public static Module module;

    public static void init(Strand strand)
    {
        setModule(strand);
    }

    public static void setModule(Strand strand)
    {
        module = new Module("ballerina", "mqtt", "1");
    }
}
