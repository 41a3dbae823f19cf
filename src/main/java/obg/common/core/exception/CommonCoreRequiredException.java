/*
 * Both code and cause are required by its only constructor. OBGValidationPostProcessor catches
 * this type and falls back to the unparsed error.
 */
package obg.common.core.exception;

import obg.global.core.exception.OBGRequiredException;

/**
 * Required error of the common core, tagged with a {@link CommonSdkRequiredErrorCode}.
 */
public class CommonCoreRequiredException extends OBGRequiredException {
    private final CommonSdkRequiredErrorCode errorCode;

    public CommonCoreRequiredException(CommonSdkRequiredErrorCode errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public CommonSdkRequiredErrorCode getErrorCode() {
        return errorCode;
    }

    public enum CommonSdkRequiredErrorCode {
        PARSER_DECODE_FAILED
    }
}
