// Stand-in for the host runtime: what a strand runs for. Nothing here reads it.
package io.ballerina.runtime.api.async;

public class StrandMetadata {

    /**
     * All arguments are ignored here, unlike the runtime's StrandMetadata, which keeps them.
     */
    public StrandMetadata(String org, String module, String version, String typeName, String parentFunctionName) {
    }
}
