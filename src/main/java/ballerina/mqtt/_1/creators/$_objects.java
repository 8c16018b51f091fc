/*
 * Creates an object of one of four module types from its name. The matching case builds the value
 * with that type's descriptor from $_init, runs the object's $init$ method on a strand with args,
 * and returns the object; an error returned by $init$ is thrown instead. A fresh strand is made
 * only when no parent strand is passed in.
 */
package ballerina.mqtt._1.creators;

import ballerina.mqtt._1.$_init;
import ballerina.mqtt._1.$value$Caller;
import ballerina.mqtt._1.$value$Client;
import ballerina.mqtt._1.$value$Listener;
import ballerina.mqtt._1.$value$StreamIterator;

import io.ballerina.runtime.api.async.StrandMetadata;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Scheduler;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ErrorValue;

import java.util.Map;

public class $_objects 
{
    /**
     * Metadata for the strand that createObjectValue0 builds when it receives a null parent.
     */
    static StrandMetadata strandMetadata = new StrandMetadata("ballerina", "mqtt", "1", null, "createObjectValue");
    
    /**
     * Public entry point; it forwards every argument unchanged to createObjectValue0.
     */
    public static BObject createObjectValue(String objectName, Scheduler scheduler, Strand parent, Map properties, Object[] args)
    {
        return createObjectValue0(objectName, scheduler, parent, properties, args);
    }
    
    public static BObject createObjectValue0(String objectName, Scheduler scheduler, Strand parent, Map properties, Object[] args)
    {
        switch(objectName)
        {
                    
            case "Listener":
                {
                    BObject listenerValue = new $value$Listener($_init.$type$Listener);
                    // With a parent strand, $init$ runs on that same strand; with null, a new
                    // strand is built from scheduler and properties, and its own parent is then
                    // null.
                    Strand strand = parent == null ? new Strand(null, strandMetadata, scheduler, parent, properties, null) : parent;
                    Object returnValue = listenerValue.call(strand, "$init$", args);
                    // Any BError result is thrown, so a caller never receives an object whose
                    // $init$ failed; any other return value from $init$ is discarded.
                    if(returnValue instanceof BError) throw (BError) returnValue;
                    return listenerValue;
                }
                    
            case "StreamIterator":
                {
                    BObject streamIteratorValue = new $value$StreamIterator($_init.$type$StreamIterator);
                    Strand strand = parent == null ? new Strand(null, strandMetadata, scheduler, parent, properties, null) : parent;
                    Object returnValue = streamIteratorValue.call(strand, "$init$", args);
                    if(returnValue instanceof BError) throw (BError) returnValue;
                    return streamIteratorValue;
                }
                    
            case "Caller":
                {
                    BObject callerValue = new $value$Caller($_init.$type$Caller);
                    Strand strand = parent == null ? new Strand(null, strandMetadata, scheduler, parent, properties, null) : parent;
                    Object returnValue = callerValue.call(strand, "$init$", args);
                    if(returnValue instanceof BError) throw (BError) returnValue;
                    return callerValue;
                }
                    
            case "Client":
                {
                    BObject clientValue = new $value$Client($_init.$type$Client);
                    Strand strand = parent == null ? new Strand(null, strandMetadata, scheduler, parent, properties, null) : parent;
                    Object returnValue = clientValue.call(strand, "$init$", args);
                    if(returnValue instanceof BError) throw (BError) returnValue;
                    return clientValue;
                }

            default:
                break;
        
            }
            // Any name other than the four cases, e.g. "Foo", ends here as an error reading "No
            // such object: Foo".
            throw new ErrorValue(StringUtils.fromString("No such object: " + objectName));
    }
}
