// Stand-in for the host runtime: an error with its message, its detail record and its module.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BString;

public class ErrorValue extends BError {

    private final Object details;
    private final Module module;

    public ErrorValue(BString message) {
        this(message, null, null);
    }

    public ErrorValue(BString message, Object details, Module module) {
        super(message.getValue());
        this.details = details;
        this.module = module;
    }

    @Override
    public Object getDetails() {
        return details;
    }

    public Module getModule() {
        return module;
    }
}
