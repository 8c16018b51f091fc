// Stand-in for the host runtime's scheduler: every strand runs synchronously on its caller's
// thread, so there is nothing to hold.
package io.ballerina.runtime.internal.scheduling;

public class Scheduler {
}
