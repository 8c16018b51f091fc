/*
 * Routes a call named by a string to the matching static function of this module. call compares
 * funcName against each case label, hands the strand (and, for the two functions that take an
 * argument, p[0]) to that function, and returns its result unchanged; a name with no case raises
 * an error.
 */
package ballerina.mqtt._1.creators;

import ballerina.mqtt._1.$_init;
import ballerina.mqtt._1.client;
import ballerina.mqtt._1.functions.$_generated_$0;
import ballerina.mqtt._1.init;
import ballerina.mqtt._1.listener;
import ballerina.mqtt._1.utils;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ErrorValue;

public class $_function_calls 
{
    /**
     * funcName must equal a label character for character, including every $ and & sign. Only the
     * attach-name and processSubscriptions cases read p, and only at index 0, so p may be empty
     * for every other name.
     */
    public static Object call(Strand strand, String funcName, Object[] p)
    {
        
        switch(funcName)
        {
        
            case "$Message_$rec$Message$rec$qos":
                return $_generated_$0.$Message_$rec$Message$rec$qos(strand);
            case "$Listener_Listener_attach_name":
                return listener.$Listener_Listener_attach_name(strand, (BObject) p[0]);
            case "$Message_$rec$Message$rec$retained":
                return $_generated_$0.$Message_$rec$Message$rec$retained(strand);
            case "$moduleInit":
                return $_init.$moduleInit(strand);
            case "$moduleStart":
                return $_init.$moduleStart(strand);
            case "$Client_Client_receive_T":
                return client.$Client_Client_receive_T(strand);
            case "processSubscriptions":
                return utils.processSubscriptions(strand, p[0]);
            case "$gen$&0046&0060stop&0062":
                return $_init.$gen$_0046_0060stop_0062(strand);
            case "$Subscription_$rec$Subscription$rec$qos":
                return $_generated_$0.$Subscription_$rec$Subscription$rec$qos(strand);
            // init.init and init.setModule produce no value, so these two cases return null after
            // making the call.
            case "init":
                {
                    init.init(strand);
                    return null;
                }
            case "$ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks":
                return $_generated_$0.$ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks(strand);
            case "$moduleExecute":
                return $_init.$moduleExecute(strand);
            case "setModule":
                {
                    init.setModule(strand);
                    return null;
                }
            case "$gen$&0046&0060start&0062":
                return $_init.$gen$_0046_0060start_0062(strand);
            case "$Message_$rec$Message$rec$duplicate":
                return $_generated_$0.$Message_$rec$Message$rec$duplicate(strand);
            case "$gen$&0046&0060init&0062":
                return $_init.$gen$_0046_0060init_0062(strand);
            default:
                break;
        
        }
        // Reached only through the default case; the error carries the unknown name, e.g. "foo"
        // gives "No such function: foo", so a caller never gets a silent null for a misspelt name.
        throw new ErrorValue(StringUtils.fromString("No such function: " + funcName));
    }
}
