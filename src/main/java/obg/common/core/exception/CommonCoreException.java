/*
 * Being unchecked, it can be thrown without any throws clause. Both constructors store the code
 * next to the message, and the second also chains a cause. getErrorCode returns the code exactly
 * as given.
 */
package obg.common.core.exception;

/**
 * Unchecked error of the common core, tagged with a {@link CommonSdkErrorCode}.
 */
public class CommonCoreException extends RuntimeException {
    private final CommonSdkErrorCode errorCode;

    public CommonCoreException(CommonSdkErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CommonCoreException(CommonSdkErrorCode errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public CommonSdkErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * The PARSER_ codes cover parsing and serialising; the NETWORKING_ code covers HTTP header
     * providers.
     */
    public enum CommonSdkErrorCode {
        PARSER_TYPE_UNAVAILABLE,
        PARSER_DESERIALIZER_CLASS_INITIALISATION,
        PARSER_DESERIALIZER_CLASS_ACCESS,
        PARSER_SERIALIZER_NULL_OBJECT,
        NETWORKING_HTTP_HEADER_PROVIDERS
    }
}
