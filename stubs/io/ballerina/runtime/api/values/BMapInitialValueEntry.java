// Stand-in for the host runtime: one entry of a record's initial fields.
package io.ballerina.runtime.api.values;

public interface BMapInitialValueEntry extends BInitialValueEntry {
}
