package obg.common.core.networking.model;

import lombok.Data;

/**
 * OBG domain resource error object
 */
@Data
public class OBGError {

    private String code;

    /**
     * Default constructor
     */
    public OBGError() {
    }

    /**
     * Pseudo Copy Constructor
     * @param error OBGError object to duplicate
     */
    public OBGError(OBGError error) {
        // Copies only the code; subclass fields are not copied.
        this.code = error.code;
    }

    /**
     * Creation of an instance of OBGError.
     * @return Instance of OBGError initialised accordingly
     */
    public static OBGError createOBGError() {
        OBGError error = new OBGError();
        error.setCode(GenericCodes.UNSPECIFIED.name());
        return error;
    }

    /**
     * Translates the {@link OBGError} code to a {@link GenericCodes}.
     * @return The matching {@link GenericCodes} value. If no match found it returns {@code GenericCodes.UNSPECIFIED}.
     */
    public GenericCodes getOBGErrorCode() {
        try {
            // Matching is exact and case-sensitive; a null or unknown code gives UNSPECIFIED
            // instead of an exception.
            return (getCode() == null) ? GenericCodes.UNSPECIFIED : GenericCodes.valueOf(code);
        } catch (IllegalArgumentException e) {
            return GenericCodes.UNSPECIFIED;
        }
    }

    /**
     * Code strings must match these constant names exactly to be recognised.
     */
    public enum GenericCodes {
        E_UNHANDLED,
        E_UNHANDLED_TIMEOUT,
        E_UNAUTHORIZED,
        E_VALIDATION,
        E_VALIDATION_INVALIDVALUE,
        E_VALIDATION_INVALIDPROPERTYNAME,
        E_VALIDATION_INVALIDTYPE,
        E_VALIDATION_INVALIDVALUE_CANNOTBENULL,
        E_VALIDATION_INVALIDVALUE_INVALIDFORMAT,
        E_VALIDATION_REQUIREDPARAMETER,
        E_VALIDATION_INVALIDHEADER,
        E_METHODNOTALLOWED,
        E_ROUTENOTFOUND,
        E_INVALIDSESSIONTOKEN,
        E_VALIDATION_PERSONALNUMBEREMPTY,
        E_VALIDATION_PERSONALNUMBERINVALIDLENGTH,
        E_VALIDATION_PERSONALNUMBERNOTNUMERIC,
        E_VALIDATION_PERSONALNUMBERINVALIDDATE,
        E_VALIDATION_PERSONALNUMBERINVALIDCHECKSUM,
        E_AUTHENTICATION_ALREADYUSED_PERSONALNUMBER,

        /**
         * Used when the code is missing or cannot be matched to any other value of the {@code GenericCodes}
         * enumeration.
         */
        UNSPECIFIED
    }

}
