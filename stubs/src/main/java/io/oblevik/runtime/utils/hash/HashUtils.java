// Stand-in for the rules runtime library's hashing helper (the maker's separate product, not served by any registry).
package io.oblevik.runtime.utils.hash;

import io.oblevik.runtime.exception.OblevikRuntimeException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public final class HashUtils {

    private HashUtils() {
    }

    /** The digest of the text's UTF-8 bytes, as lowercase hex. */
    public static String hashText(DigestAlgorithm algorithm, String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm.getJavaName());
            return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new OblevikRuntimeException("Unknown digest algorithm: " + algorithm, e);
        }
    }
}
