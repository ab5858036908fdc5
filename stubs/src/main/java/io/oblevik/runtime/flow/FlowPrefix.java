// Stand-in for the rules runtime library's flow code prefix (the maker's separate product, not served by any registry).
package io.oblevik.runtime.flow;

public final class FlowPrefix {

    public static final String PREFIX = "FLOW__";

    private FlowPrefix() {
    }

    /** The stored form of a flow code; null stays null and a prefixed code is not prefixed again. */
    public static String withPrefix(String code) {
        if (code == null || code.startsWith(PREFIX)) {
            return code;
        }
        return PREFIX + code;
    }

    /** The form a user sees; null stays null and a code without the prefix is returned as it is. */
    public static String withoutPrefix(String code) {
        if (code == null || !code.startsWith(PREFIX)) {
            return code;
        }
        return code.substring(PREFIX.length());
    }
}
