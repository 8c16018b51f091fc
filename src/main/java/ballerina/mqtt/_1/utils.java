/*
 * Normalises a subscription argument into an array of Subscription records. A single Subscription
 * becomes a one-element array, a single topic string becomes one record with QoS 1, an array of
 * topic strings becomes one QoS-1 record per topic in order, and an array of Subscription records
 * is returned through value.cloneReadOnly; any other value gives an empty array. The method is a
 * resumable state machine: before each call that may yield it records its state, and on a yield it
 * saves its locals in a frame on the strand so a later call can pop them and continue from that
 * state.
 */
package ballerina.mqtt._1;

import ballerina.lang_0046array._0.array;
import ballerina.lang_0046value._0.value;
import ballerina.mqtt._1.constants.$_array_type_constants;
import ballerina.mqtt._1.constants.$_string_constants_0;
import ballerina.mqtt._1.constants.$_typeref_type_constants;
import ballerina.mqtt._1.frames.$frame$processSubscriptions;

import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.MathUtils;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;
import io.ballerina.runtime.internal.values.TypedescValue;

/**
 * Keeps no static state: every value the function needs lives in its locals or, across a yield, in
 * a frame on the strand.
 */
public class utils 
{
    // State machine: when the strand yields inside array.length, array.push or value.cloneReadOnly,
    // the locals are saved to a frame and the function resumes later at the same state.
    public static ArrayValue processSubscriptions(Strand strand, Object subscriptions)
    {
        long indexMarker = 0L;
        int isMatch = 0;
        TypedescValue subscriptionTypedesc = null;
        Object subscriptionRecord = null;
        BString topicKey = null;
        BString qosKey = null;
        BString savedString = null;
        long qos = 0L;
        Object subscriptionsValue = null;
        Object wrappedSubscription = null;
        Object readOnlyClone = null;
        Object result = null;
        ArrayValue topics = null;
        long index = 0L;
        long length = 0L;
        ArrayValue iterable = null;
        BString topic = null;
        ArrayValue target = null;
        Object subscriptionArray = null;
        Object returnValue = null;
        // state selects where the switch below resumes; loop is 1 while another pass of the while
        // is wanted.
        int state = 0;
        int loop = 1;
        // yieldLocation and yieldStatus are filled only just before a frame is saved, and are
        // stored in that frame.
        String yieldLocation = null;
        String yieldStatus = null;
        int functionInvocation;
        // A resumeIndex above zero means this strand is resuming after a yield and the top frame
        // belongs to this call; otherwise this is a fresh call and takes a new invocation number.
        if (strand.resumeIndex <= 0)
        {
            functionInvocation = strand.functionInvocation++;
        }
        else
        {
            // Restore the locals saved when the strand last yielded
            strand.resumeIndex--;
            // Popping and decrementing resumeIndex undo the push and increment made when the frame
            // was saved below, keeping the frame stack balanced across one yield.
            $frame$processSubscriptions frame = ($frame$processSubscriptions) strand.frames.pop();
            returnValue = frame._0;
            subscriptions = frame._1;
            indexMarker = frame._4;
            // The frame stores isMatch as a boolean, so it comes back as 1 or 0.
            isMatch = frame._5 ? 1 : 0;
            subscriptionTypedesc = frame._16;
            subscriptionRecord = frame._17;
            topicKey = frame._18;
            qosKey = frame._19;
            savedString = frame._21;
            qos = frame._23;
            subscriptionsValue = frame._25;
            wrappedSubscription = frame._52;
            readOnlyClone = frame._73;
            result = frame._2;
            topics = frame._27;
            index = frame._30;
            length = frame._32;
            iterable = frame._33;
            topic = frame._41;
            target = frame._48;
            subscriptionArray = frame._68;
            state = frame.state;
            functionInvocation = frame.functionInvocation;
        }
        // A cancelled strand fails with a cancelled-future error before any work is done, on fresh
        // calls and on resumes alike.
        if (strand.cancel)
        {
            throw ErrorUtils.createCancelledFutureError();
        }
        // loop is cleared at the top of each pass and set again only where the topic loop jumps
        // back to state 7, so every topic costs one pass of this while.
        while (loop != 0)
        {
            loop = 0;
            // Each labelled block is left by break to run the code that follows it: compareBound
            // leads to the index test, checkBound to the end-of-topics check, pushTopic to the
            // push, suspend to saving the frame, and singleFinish or finish to returning result.
            finish:
            {
                singleFinish:
                {
                    suspend:
                    {
                        pushTopic:
                        {
                            checkBound:
                            {
                                compareBound:
                                {
                                    // Cases 0, 1, 3, 5, 11, 12 and 13 fall through in that order
                                    // to test the input's type one step at a time; the other
                                    // labels are reached only when state was restored from a frame
                                    // or set for the jump back.
                                    switch (state)
                                    {
                                        case 0:
                                            {
                                                indexMarker = -1L;
                                                // Starting from an empty Subscription array means an
                                                // input that matches no case returns an empty array.
                                                result = new ArrayValueImpl($_array_type_constants.$arrayType0,
                                                        new ListInitialValueEntry[0], $_init.$typedesce$Subscription);
                                                isMatch = TypeChecker.checkIsType(subscriptions,
                                                        $_typeref_type_constants.$typeRefType$Subscription) ? 1 : 0;
                                            }
                                        case 1:
                                            {
                                                // A single Subscription record
                                                if (isMatch > 0)
                                                {
                                                    ListInitialValueEntry[] entries = new ListInitialValueEntry[1];
                                                    entries[0] = new ListInitialValueEntry.ExpressionEntry(subscriptions);
                                                    // The given record becomes the sole element of a new
                                                    // Subscription array.
                                                    result = new ArrayValueImpl($_array_type_constants.$arrayType0, entries,
                                                            $_init.$typedesce$Subscription);
                                                    // break singleFinish skips the frame save and goes
                                                    // straight to the return of result.
                                                    break singleFinish;
                                                }
                                                isMatch = TypeChecker.checkIsType(subscriptions, PredefinedTypes.TYPE_STRING)
                                                        ? 1 : 0;
                                            }
                                        case 3:
                                            {
                                                // A single topic string, subscribed with QoS 1
                                                if (isMatch > 0)
                                                {
                                                    BMapInitialValueEntry[] entries = new BMapInitialValueEntry[2];
                                                    // Keys come from $bString4 and $bString5, the same
                                                    // pair used for each topic in the array case, with
                                                    // QoS fixed at 1.
                                                    entries[0] = new MappingInitialValueEntry.KeyValueEntry(
                                                            $_string_constants_0.$bString4, subscriptions);
                                                    entries[1] = new MappingInitialValueEntry.KeyValueEntry(
                                                            $_string_constants_0.$bString5, 1L);
                                                    Object singleRecord = $_init.$typedesce$Subscription.instantiate(strand,
                                                            entries);
                                                    ListInitialValueEntry[] listEntries = new ListInitialValueEntry[1];
                                                    listEntries[0] = new ListInitialValueEntry.ExpressionEntry(singleRecord);
                                                    result = new ArrayValueImpl($_array_type_constants.$arrayType0,
                                                            listEntries, $_init.$typedesce$Subscription);
                                                    // finish and singleFinish both end at the same
                                                    // return, so this break returns the one-element
                                                    // array.
                                                    break finish;
                                                }
                                                subscriptionsValue = subscriptions;
                                                isMatch = TypeChecker.checkIsType(subscriptionsValue,
                                                        $_array_type_constants.$arrayType1) ? 1 : 0;
                                            }
                                        case 5:
                                            {
                                                // An array of topic strings
                                                if (isMatch > 0)
                                                {
                                                    // Loop set-up for topic strings: index starts at 0,
                                                    // and break leaves the switch to read the length
                                                    // once at state 6.
                                                    topics = (ArrayValue) subscriptions;
                                                    index = 0L;
                                                    iterable = topics;
                                                    break;
                                                }
                                                subscriptionsValue = subscriptions;
                                                isMatch = TypeChecker.checkIsType(subscriptionsValue,
                                                        $_array_type_constants.$arrayType0) ? 1 : 0;
                                            }
                                        case 11:
                                            {
                                                // An array of Subscription records
                                                if (isMatch <= 0)
                                                {
                                                    // No type matched, so the method returns the empty
                                                    // array made in state 0 for any other value.
                                                    break finish;
                                                }
                                                subscriptionArray = subscriptions;
                                            }
                                        case 12:
                                            // state is recorded before the call that may yield, so
                                            // after a resume the switch re-enters at case 12 and
                                            // calls cloneReadOnly again with the restored
                                            // subscriptionArray.
                                            state = 12;
                                            readOnlyClone = value.cloneReadOnly(strand, subscriptionArray);
                                            if (strand.isYielded())
                                            {
                                                yieldLocation = "ballerina.mqtt.1.1.1:processSubscriptions(utils.bal:28)";
                                                yieldStatus = "BLOCKED";
                                                break suspend;
                                            }
                                            // result is assigned only once the clone finished
                                            // without yielding.
                                            result = readOnlyClone;
                                        case 13:
                                            {
                                                break finish;
                                            }
                                        // Resume points: 2 and 4 return result, 6 re-reads the
                                        // length, 7 re-tests the index, 8 re-checks the saved test
                                        // result, 9 repeats the push and 10 jumps back to state 7.
                                        case 2:
                                            break singleFinish;
                                        case 4:
                                            {
                                                break finish;
                                            }
                                        case 6:
                                            break;
                                        case 7:
                                            break compareBound;
                                        case 8:
                                            break checkBound;
                                        case 9:
                                            break pushTopic;
                                        case 10:
                                            {
                                                loop = 1;
                                                state = 7;
                                                continue;
                                            }
                                        case 14:
                                            {
                                                return (ArrayValue) returnValue;
                                            }
                                        case 15:
                                            {
                                                return (ArrayValue) returnValue;
                                            }
                                        default:
                                            break suspend;
                                    }
                                    // Setting state to 6 first lets a resume after a yield inside
                                    // array.length redo the length read.
                                    state = 6;
                                    length = array.length(strand, iterable);
                                    if (strand.isYielded())
                                    {
                                        yieldLocation = "ballerina.mqtt.1.1.1:processSubscriptions(utils.bal:24)";
                                        yieldStatus = "BLOCKED";
                                        break suspend;
                                    }
                                }
                                // Worked example: for ["a", "b"] length is 2, so indices 0 and 1
                                // continue and index 2 sets isMatch to 0, ending the loop. length
                                // is not read again on later passes, because the jump back enters
                                // at state 7.
                                isMatch = index >= length ? 0 : 1;
                            }
                            if (isMatch <= 0)
                            {
                                break finish;
                            }
                            // topics passed the string-array check, so each element is read as a
                            // BString; index advances before the push, so a resume at state 9
                            // never reads the same topic twice.
                            topic = topics.getBString(index);
                            // addExact throws on long overflow instead of wrapping around.
                            index = MathUtils.addExact(index, 1L);
                            // target aliases result, so pushing into target grows the array this
                            // method returns.
                            target = (ArrayValue) result;
                            indexMarker = -1L;
                            subscriptionTypedesc = $_init.$typedesce$Subscription;
                            topicKey = $_string_constants_0.$bString4;
                            qosKey = $_string_constants_0.$bString5;
                            qos = 1L;
                            BMapInitialValueEntry[] entries = new BMapInitialValueEntry[2];
                            entries[0] = new MappingInitialValueEntry.KeyValueEntry(topicKey, topic);
                            entries[1] = new MappingInitialValueEntry.KeyValueEntry(qosKey, qos);
                            subscriptionRecord = subscriptionTypedesc.instantiate(strand, entries);
                            ListInitialValueEntry[] listEntries = new ListInitialValueEntry[1];
                            listEntries[0] = new ListInitialValueEntry.ExpressionEntry(subscriptionRecord);
                            // array.push takes its values as a list, so the single record is
                            // wrapped in a one-element list of $arrayType2.
                            wrappedSubscription = new ArrayValueImpl($_array_type_constants.$arrayType2, listEntries);
                        }
                        state = 9;
                        array.push(strand, target, (ArrayValue) wrappedSubscription);
                        // Without a yield the push is complete and the loop jumps back to state 7
                        // for the next index test; e.g. after "a" is pushed, index 1 is tested
                        // against length 2.
                        if (!strand.isYielded())
                        {
                            loop = 1;
                            state = 7;
                            continue;
                        }
                        // Reached only when push yielded; state stays 9 so a resume repeats the
                        // push with the saved target and record.
                        yieldLocation = "ballerina.mqtt.1.1.1:processSubscriptions(utils.bal:25)";
                        yieldStatus = "BLOCKED";
                    }
                    // Every local a later case may read is saved along with state, so a resumed
                    // call continues exactly where this one stopped.
                    $frame$processSubscriptions frame = new $frame$processSubscriptions();
                    frame._0 = (ArrayValue) returnValue;
                    frame._1 = subscriptions;
                    frame._4 = indexMarker;
                    frame._5 = isMatch != 0;
                    frame._16 = subscriptionTypedesc;
                    frame._17 = (MapValue) subscriptionRecord;
                    frame._18 = topicKey;
                    frame._19 = qosKey;
                    frame._21 = savedString;
                    frame._23 = qos;
                    frame._25 = subscriptionsValue;
                    frame._52 = (ArrayValue) wrappedSubscription;
                    frame._73 = readOnlyClone;
                    frame._2 = (ArrayValue) result;
                    frame._27 = topics;
                    frame._30 = index;
                    frame._32 = length;
                    frame._33 = iterable;
                    frame._41 = topic;
                    frame._48 = target;
                    frame._68 = subscriptionArray;
                    frame.state = state;
                    frame.functionInvocation = functionInvocation;
                    frame.yieldLocation = yieldLocation;
                    frame.yieldStatus = yieldStatus;
                    strand.frames.push(frame);
                    // continue re-tests loop, which is 0 here, so the while ends and the method
                    // returns returnValue rather than a finished array; the array is completed by
                    // a later call that resumes from the saved frame.
                    strand.resumeIndex++;
                    continue;
                }
            }
            // Normal completion: every branch that broke out of finish or singleFinish returns the
            // array built in result.
            returnValue = result;
            return (ArrayValue) returnValue;
        }
        return (ArrayValue) returnValue;
    }

}
