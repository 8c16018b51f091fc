// Stand-in for the host runtime: turns Java strings into the host's strings.
package io.ballerina.runtime.api.utils;

import io.ballerina.runtime.api.values.BString;

public class StringUtils {

    public static BString fromString(String value) {
        return new BString(value);
    }
}
