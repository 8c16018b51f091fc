/*
 * Carries processSubscriptions' locals across a suspension, each field typed as the local it
 * saves, while state marks where the function resumes. As ModuleTest shows, that function turns a
 * single Subscription, a topic string, a list of topics or a list of Subscriptions into a
 * Subscription array. Topics without a qos get 1, and an int such as 5 gives an empty array.
 */
package ballerina.mqtt._1.frames;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;

/**
 * The saved locals of utils.processSubscriptions, numbered as it reads and writes them.
 */
public class $frame$processSubscriptions {
    public ArrayValue _0;
    public Object _1;
    public ArrayValue _2;
    public long _4;
    public boolean _5;
    public TypedescValue _16;
    public MapValue _17;
    public BString _18;
    public BString _19;
    public BString _21;
    public long _23;
    public Object _25;
    public ArrayValue _27;
    public long _30;
    public long _32;
    public ArrayValue _33;
    public BString _41;
    public ArrayValue _48;
    public ArrayValue _52;
    public Object _68;
    public Object _73;
    public int state;
    public int functionInvocation;
    public String yieldLocation;
    public String yieldStatus;
}
