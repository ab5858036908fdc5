// Stand-in for the rules runtime library's exception (the maker's separate product, not served by any registry).
package io.oblevik.runtime.exception;

public class OblevikRuntimeException extends RuntimeException {

    public OblevikRuntimeException(String message) {
        super(message);
    }

    public OblevikRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
