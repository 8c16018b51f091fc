// Stand-in for the host runtime: a strand runs synchronously on its caller's thread, so it yields
// only when yielded is set.
package io.ballerina.runtime.internal.scheduling;

import io.ballerina.runtime.api.async.StrandMetadata;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

public class Strand {

    public final Scheduler scheduler;
    // Frames saved by functions that yielded, popped when they resume
    public final Deque<Object> frames = new ArrayDeque<>();
    public int resumeIndex;
    public int functionInvocation;
    public boolean cancel;
    public boolean yielded;

    /**
     * Only the scheduler is kept; name, metadata, parent, properties and trxContext are ignored,
     * unlike the runtime's Strand.
     */
    public Strand(String name, StrandMetadata metadata, Scheduler scheduler, Strand parent,
                  Map<String, Object> properties, Object trxContext) {
        this.scheduler = scheduler;
    }

    public boolean isYielded() {
        return yielded;
    }
}
