// Stand-in for the host runtime: an error value, thrown where a call fails.
package io.ballerina.runtime.api.values;

public abstract class BError extends RuntimeException {

    protected BError(String message) {
        super(message);
    }

    public abstract Object getDetails();
}
