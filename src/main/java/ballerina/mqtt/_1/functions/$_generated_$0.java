/*
 * Returns fixed values: both qos methods give 1, and the retained, duplicate and manualAcks
 * methods give false. Each method runs on a Strand and follows the same steps: a fresh call claims
 * the strand's next invocation number, while a resumed call pops its saved frame and restores the
 * value, state and invocation number. A cancel check may then throw, and a state switch yields the
 * result. The methods share nothing with each other except the strand's frame stack, resume
 * counter and invocation counter.
 */
package ballerina.mqtt._1.functions;

import ballerina.mqtt._1.frames.$frame$$ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks;
import ballerina.mqtt._1.frames.$frame$$Message_$rec$Message$rec$duplicate;
import ballerina.mqtt._1.frames.$frame$$Message_$rec$Message$rec$qos;
import ballerina.mqtt._1.frames.$frame$$Message_$rec$Message$rec$retained;
import ballerina.mqtt._1.frames.$frame$$Subscription_$rec$Subscription$rec$qos;

import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.scheduling.Strand;

public class $_generated_$0 {

    /**
     * Returns 1 on a fresh call; a resumed call returns 1 when its frame holds state 0 and the
     * restored value when it holds state 1 or 2.
     */
    public static long $Message_$rec$Message$rec$qos(Strand __strand) {
        long qos = 0;
        int state = 0;
        int shouldLoop = 1;
        String yieldLocation = null;
        String yieldStatus = null;
        int functionInvocation;

        // resumeIndex counts frames waiting to be restored, and zero or less means a fresh call;
        // that call takes the current counter as its id and bumps it, so a counter of 4 gives id 4
        // and leaves 5.
        if (__strand.resumeIndex <= 0) {
            functionInvocation = __strand.functionInvocation++;
        } else {
            // Decrementing before the pop keeps resumeIndex equal to the number of saved frames;
            // the pop takes the top frame, so frames are restored in the reverse of the order they
            // were pushed.
            __strand.resumeIndex--;
            $frame$$Message_$rec$Message$rec$qos frame = (
                        $frame$$Message_$rec$Message$rec$qos)  __strand.frames.pop();
            qos = frame._0;
            state = frame.state;
            functionInvocation = frame.functionInvocation;
        }

        // The check comes after the restore, so a cancelled strand throws on both fresh and
        // resumed calls before the result is set.
        if (__strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }

        // shouldLoop is cleared at the start of each pass and nothing sets it again, so the body
        // runs at most once.
        while (shouldLoop != 0) {
            shouldLoop = 0;
            // Case 0 has no break and falls into case 1, so a fresh call sets 1 and leaves the
            // switch to return it; with a restored state of 1 and a value of 2, the switch leaves
            // 2 unchanged and returns it.
            switch (state) {
                case 0:
                    qos = 1;

                case 1:
                    break;
                case 2:
                    break;
                default:
                    // Unknown state: save the frame so the strand can resume later
                    $frame$$Message_$rec$Message$rec$qos frame = new $frame$$Message_$rec$Message$rec$qos();
                    frame._0 = qos;
                    frame.state = state;
                    frame.functionInvocation = functionInvocation;
                    frame.yieldLocation = yieldLocation;
                    frame.yieldStatus = yieldStatus;

                    // The push and the increment go together so resumeIndex matches the stack;
                    // continue re-tests the loop flag, which is already zero, so the loop ends and
                    // the value is returned after it.
                    __strand.frames.push(frame);
                    __strand.resumeIndex++;
                    continue;
            }
            // Reached from cases 0, 1 and 2 once the switch is left by a break.
            return qos;
        }

        // Reached only after the default case's continue ends the loop.
        return qos;
    }
    /**
     * Same steps as the qos method, but a fresh call or state 0 returns false, and state 1 or 2
     * returns the restored flag.
     */
    public static boolean $Message_$rec$Message$rec$retained(Strand __strand) {
        boolean retained = false;
        int state = 0;
        int shouldLoop = 1;
        String yieldLocation = null;
        String yieldStatus = null;
        int functionInvocation;

        if (__strand.resumeIndex <= 0) {
            functionInvocation = __strand.functionInvocation++;
        } else {
            __strand.resumeIndex--;
            $frame$$Message_$rec$Message$rec$retained frame = (
                        $frame$$Message_$rec$Message$rec$retained)  __strand.frames.pop();
            retained = frame._0;
            state = frame.state;
            functionInvocation = frame.functionInvocation;
        }

        if (__strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }

        while (shouldLoop != 0) {
            shouldLoop = 0;
            switch (state) {
                case 0:
                    // Falls through into case 1 like the qos method, so state 0 always returns
                    // false.
                    retained = false;

                case 1:
                    break;
                case 2:
                    break;
                default:
                    // Unknown state: save the frame so the strand can resume later
                    $frame$$Message_$rec$Message$rec$retained frame = new $frame$$Message_$rec$Message$rec$retained();
                    frame._0 = retained;
                    frame.state = state;
                    frame.functionInvocation = functionInvocation;
                    frame.yieldLocation = yieldLocation;
                    frame.yieldStatus = yieldStatus;

                    __strand.frames.push(frame);
                    __strand.resumeIndex++;
                    continue;
            }
            return retained;
        }

        return retained;
    }
    /**
     * Same steps as the retained method: a fresh call returns false, and a frame with state 1 or 2
     * gives back the restored flag.
     */
    public static boolean $Message_$rec$Message$rec$duplicate(Strand __strand) {
        boolean duplicate = false;
        int state = 0;
        int shouldLoop = 1;
        String yieldLocation = null;
        String yieldStatus = null;
        int functionInvocation;

        if (__strand.resumeIndex <= 0) {
            functionInvocation = __strand.functionInvocation++;
        } else {
            // Only a frame of this method's own frame type can be popped here; any other type on
            // top of the stack makes the cast throw.
            __strand.resumeIndex--;
            $frame$$Message_$rec$Message$rec$duplicate frame = (
                        $frame$$Message_$rec$Message$rec$duplicate)  __strand.frames.pop();
            duplicate = frame._0;
            state = frame.state;
            functionInvocation = frame.functionInvocation;
        }

        if (__strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }

        while (shouldLoop != 0) {
            shouldLoop = 0;
            switch (state) {
                case 0:
                    duplicate = false;

                case 1:
                    break;
                case 2:
                    break;
                default:
                    // Unknown state: save the frame so the strand can resume later
                    $frame$$Message_$rec$Message$rec$duplicate frame = new $frame$$Message_$rec$Message$rec$duplicate();
                    frame._0 = duplicate;
                    frame.state = state;
                    frame.functionInvocation = functionInvocation;
                    frame.yieldLocation = yieldLocation;
                    frame.yieldStatus = yieldStatus;

                    __strand.frames.push(frame);
                    __strand.resumeIndex++;
                    continue;
            }
            return duplicate;
        }

        return duplicate;
    }
    /**
     * Same steps again, with false for a fresh call or state 0 and the restored flag for state 1
     * or 2.
     */
    public static boolean $ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks(Strand __strand) {
        boolean manualAcks = false;
        int state = 0;
        int shouldLoop = 1;
        String yieldLocation = null;
        String yieldStatus = null;
        int functionInvocation;

        if (__strand.resumeIndex <= 0) {
            functionInvocation = __strand.functionInvocation++;
        } else {
            __strand.resumeIndex--;
            $frame$$ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks frame = (
                        $frame$$ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks)  __strand.frames.pop();
            manualAcks = frame._0;
            state = frame.state;
            functionInvocation = frame.functionInvocation;
        }

        // As in the other methods, cancellation is checked once per call, before the switch runs.
        if (__strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }

        while (shouldLoop != 0) {
            shouldLoop = 0;
            switch (state) {
                case 0:
                    manualAcks = false;

                case 1:
                    break;
                case 2:
                    break;
                default:
                    // Unknown state: save the frame so the strand can resume later
                    $frame$$ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks frame = new $frame$$ListenerConfiguration_$rec$ListenerConfiguration$rec$manualAcks();
                    frame._0 = manualAcks;
                    frame.state = state;
                    frame.functionInvocation = functionInvocation;
                    frame.yieldLocation = yieldLocation;
                    frame.yieldStatus = yieldStatus;

                    __strand.frames.push(frame);
                    __strand.resumeIndex++;
                    continue;
            }
            return manualAcks;
        }

        return manualAcks;
    }
    /**
     * Matches the Message qos method step for step: 1 for a fresh call or state 0, and the
     * restored value for state 1 or 2.
     */
    public static long $Subscription_$rec$Subscription$rec$qos(Strand __strand) {
        long qos = 0;
        int state = 0;
        int shouldLoop = 1;
        String yieldLocation = null;
        String yieldStatus = null;
        int functionInvocation;

        if (__strand.resumeIndex <= 0) {
            functionInvocation = __strand.functionInvocation++;
        } else {
            // The frame popped here must have been pushed by this method's default case; pairing
            // that push with this pop keeps the strand's stack balanced.
            __strand.resumeIndex--;
            $frame$$Subscription_$rec$Subscription$rec$qos frame = (
                        $frame$$Subscription_$rec$Subscription$rec$qos)  __strand.frames.pop();
            qos = frame._0;
            state = frame.state;
            functionInvocation = frame.functionInvocation;
        }

        if (__strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }

        while (shouldLoop != 0) {
            shouldLoop = 0;
            switch (state) {
                case 0:
                    qos = 1;

                case 1:
                    break;
                case 2:
                    break;
                default:
                    // Unknown state: save the frame so the strand can resume later
                    $frame$$Subscription_$rec$Subscription$rec$qos frame = new $frame$$Subscription_$rec$Subscription$rec$qos();
                    frame._0 = qos;
                    frame.state = state;
                    frame.functionInvocation = functionInvocation;
                    frame.yieldLocation = yieldLocation;
                    frame.yieldStatus = yieldStatus;

                    __strand.frames.push(frame);
                    __strand.resumeIndex++;
                    continue;
            }
            return qos;
        }

        return qos;
    }
}
