// Stand-in for the host runtime: integer arithmetic that fails on overflow instead of wrapping.
package io.ballerina.runtime.internal;

public class MathUtils {

    public static long addExact(long a, long b) {
        return Math.addExact(a, b);
    }
}
