// Stand-in for the host runtime: an object type, known by its name.
package io.ballerina.runtime.internal.types;

public class BObjectType {

    public final String typeName;

    public BObjectType(String typeName) {
        this.typeName = typeName;
    }
}
