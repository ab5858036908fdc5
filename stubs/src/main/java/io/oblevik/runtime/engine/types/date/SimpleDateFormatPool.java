// Stand-in for the rules runtime library's date format pool (the maker's separate product, not served by any registry).
package io.oblevik.runtime.engine.types.date;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public final class SimpleDateFormatPool {

    private static final ThreadLocal<Map<String, SimpleDateFormat>> POOL = ThreadLocal.withInitial(HashMap::new);

    private SimpleDateFormatPool() {
    }

    /** A format for the pattern, shared within the calling thread only (SimpleDateFormat is not thread-safe). */
    public static SimpleDateFormat get(String pattern) {
        return POOL.get().computeIfAbsent(pattern, SimpleDateFormat::new);
    }
}
