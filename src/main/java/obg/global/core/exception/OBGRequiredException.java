package obg.global.core.exception;

/**
 * Checked error that a caller must handle: the base of every module's required exception.
 */
public class OBGRequiredException extends Exception {
    /**
     * Extends Exception, so callers must catch or declare it.
     */
    public OBGRequiredException(String message, Throwable cause) {
        super(message, cause);
    }
}
