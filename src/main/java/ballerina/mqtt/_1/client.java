/*
 * Gives receive its default type argument, the shared Message typedesc, which callers fetch by
 * name and pass back to receive.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.scheduling.Strand;

/**
 * Default values of the Client's parameters.
 */
public class client 
{
    // receive's T defaults to Message
    public static Object $Client_Client_receive_T(Strand strand)
    {
        return $_init.$typedesce$Message;
    }
}
