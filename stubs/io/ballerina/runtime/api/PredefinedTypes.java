// Stand-in for the host runtime: the built-in types the module checks values against.
package io.ballerina.runtime.api;

import io.ballerina.runtime.api.types.Type;

public class PredefinedTypes {

    public static final Type TYPE_STRING = new Type() {
    };
}
