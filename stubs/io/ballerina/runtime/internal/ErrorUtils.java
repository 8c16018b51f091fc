// Stand-in for the host runtime: the errors the runtime itself raises.
package io.ballerina.runtime.internal;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.values.ErrorValue;

public class ErrorUtils {

    public static ErrorValue createCancelledFutureError() {
        return new ErrorValue(StringUtils.fromString("future is already cancelled"));
    }
}
