/*
 * Gives the Subscription type from $_init a type-reference name, copied once when this class
 * loads.
 */
package ballerina.mqtt._1.constants;

import ballerina.mqtt._1.$_init;

import io.ballerina.runtime.api.types.Type;

/**
 * The named types of this module that values are checked against.
 */
public class $_typeref_type_constants {
    public static final Type $typeRefType$Subscription = $_init.$type$Subscription;
}
