// Stand-in for the host runtime: one entry of a list's initial members.
package io.ballerina.runtime.api.values;

public interface BListInitialValueEntry extends BInitialValueEntry {
}
