// Stand-in for the host runtime: one entry of a value's initial contents.
package io.ballerina.runtime.api.values;

public interface BInitialValueEntry {
}
