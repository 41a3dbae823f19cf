package obg.global.core.exception;

/**
 * Required error of the global core helpers, tagged with a {@link GlobalRequiredErrorCode}.
 */
public class GlobalRequiredException extends OBGRequiredException {
    private final GlobalRequiredErrorCode errorCode;

    /**
     * The only constructor, so every caller passes a message and a cause, which may be null.
     */
    public GlobalRequiredException(GlobalRequiredErrorCode errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public GlobalRequiredErrorCode getErrorCode() {
        return errorCode;
    }

    public enum GlobalRequiredErrorCode {
        ASSET_ACCESS_ERROR
    }
}
