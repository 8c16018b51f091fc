/*
 * Each array type is built once, when this class loads, from $_init's Subscription type or the
 * built-in string type.
 */
package ballerina.mqtt._1.constants;

import ballerina.mqtt._1.$_init;

import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.internal.types.BArrayType;

/**
 * The array types of this module: Subscription[], string[], and the rest array that carries one
 * Subscription into array.push.
 */
public class $_array_type_constants {
    public static final BArrayType $arrayType0 = new BArrayType($_init.$type$Subscription);
    public static final BArrayType $arrayType1 = new BArrayType(PredefinedTypes.TYPE_STRING);
    /**
     * This is a separate instance from $arrayType0, with the same element type.
     */
    public static final BArrayType $arrayType2 = new BArrayType($_init.$type$Subscription);
}
