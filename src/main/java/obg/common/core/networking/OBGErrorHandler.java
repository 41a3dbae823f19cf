package obg.common.core.networking;

import obg.common.core.networking.model.OBGError;
import obg.global.core.utils.ReflectionHelper;

/**
 * A missing or unreadable error body becomes an UNSPECIFIED error; a validation error is read
 * again with its list of errors.
 */
public class OBGErrorHandler implements PostProcessor<OBGError> {
    @Override
    public Object process(OBGError error, String body) {
        if (error == null) {
            // createOBGError gives the UNSPECIFIED error, so a null model is never passed on.
            return OBGError.createOBGError();
        }
        if (error.getOBGErrorCode() == OBGError.GenericCodes.E_VALIDATION) {
            // The body is parsed again because the OBGError model alone lacks the list of
            // validation errors.
            return ReflectionHelper.singleton(OBGValidationPostProcessor.class).process(error, body);
        }
        return error;
    }
}
