// Stand-in for the host runtime's lang.array library: the list functions the module calls.
package ballerina.lang_0046array._0;

import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;

public class array {

    public static long length(Strand strand, ArrayValue list) {
        return list.size();
    }

    // Appends each member of vals, the rest array of the call
    public static void push(Strand strand, ArrayValue list, ArrayValue vals) {
        for (long i = 0; i < vals.size(); i++) {
            list.append(vals.get(i));
        }
    }
}
