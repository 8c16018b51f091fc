// Stand-in for the host runtime: the initial members of a list value.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.values.BListInitialValueEntry;

public abstract class ListInitialValueEntry implements BListInitialValueEntry {

    public static class ExpressionEntry extends ListInitialValueEntry {

        public final Object value;

        public ExpressionEntry(Object value) {
            this.value = value;
        }
    }
}
