package obg.customer.login.ui.exception;

/**
 * Unchecked error of the login screens, tagged with an {@link ErrorCode}.
 */
public class CustomerLoginUiException extends RuntimeException {
    /**
     * Set once; the constructor does not check it for null.
     */
    private final ErrorCode errorCode;

    public CustomerLoginUiException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public enum ErrorCode {
        LISTENER_NOT_IMPLEMENTED
    }
}
