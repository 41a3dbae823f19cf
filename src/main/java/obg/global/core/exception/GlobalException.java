/*
 * Pairs a message and optional cause with a fixed error code, so a catch site can switch on
 * getErrorCode() instead of reading the message; both constructors set the final code.
 */
package obg.global.core.exception;

/**
 * Unchecked error of the global core helpers, tagged with an {@link ErrorCode}.
 */
public class GlobalException extends RuntimeException {
    private final ErrorCode errorCode;

    public GlobalException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public GlobalException(ErrorCode errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public enum ErrorCode {
        REFLECTION,
        PROXY_CREATION,
        PROXY_CREATION_NOT_INTERFACE
    }
}
