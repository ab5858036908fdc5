// Stand-in for the rules runtime library's digest algorithms (the maker's separate product, not served by any registry).
package io.oblevik.runtime.utils.hash;

public enum DigestAlgorithm {
    MD5("MD5");

    private final String javaName;

    DigestAlgorithm(String javaName) {
        this.javaName = javaName;
    }

    public String getJavaName() {
        return javaName;
    }
}
