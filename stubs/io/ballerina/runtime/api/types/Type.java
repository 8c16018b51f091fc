// Stand-in for the host runtime: a type that TypeChecker checks values against.
package io.ballerina.runtime.api.types;

/**
 * No methods are declared here, unlike the runtime's Type.
 */
public interface Type {
}
