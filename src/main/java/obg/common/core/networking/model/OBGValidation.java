package obg.common.core.networking.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * OBG - Validation error on a domain resource
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class OBGValidation extends OBGError {

    private ValidationError[] errors;

    /**
     * Lazy index of errors by code, built on the first hasError call and never rebuilt, so later
     * changes to errors are not seen. Left out of equals and hashCode, which a lookup must not change.
     */
    @EqualsAndHashCode.Exclude
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private Map<String,ValidationError> errorCodes;

    /**
     * Allow to search for a specific error code inside a validation exception error.
     * @param errorCodeName the enum error code to search in the list of errors.
     * @return true is the errorCodeName is included in the error; false otherwise.
     */
    public boolean hasError(Enum<? extends ValidationErrorCodeDefinition> errorCodeName) {
        return hasError(errorCodeName.name());
    }

    /**
     * Allow to search for a specific error code inside a validation exception error.
     * @param errorCodeName the error code to search in the list of errors.
     * @return true is the errorCodeName is included in the error; false otherwise.
     */
    public boolean hasError(String errorCodeName) {
        // No errors array means no match and leaves the index unbuilt.
        if (this.errors == null)
            return false;

        if (errorCodes == null) {
            errorCodes = new HashMap<>();

            for (ValidationError validationError : this.errors) {
                // With duplicate codes the last entry wins; a null code is stored under a null
                // key.
                errorCodes.put(validationError.getCode(), validationError);
            }
        }

        return errorCodes.containsKey(errorCodeName);
    }

    @Data
    public static class ValidationError {
        private String code;
        private String field;
    }
}
