/*
 * OBGErrorHandler passes it errors with code E_VALIDATION. It parses the raw body with the JSON
 * parser and returns the resulting OBGValidation. It falls back to the original error when parsing
 * yields null or throws CommonCoreRequiredException; any other exception propagates. The
 * constructor injects parserProvider, so the common core component must exist before an instance
 * is created.
 */
package obg.common.core.networking;

import obg.common.core.exception.CommonCoreRequiredException;
import obg.common.core.ioc.CommonCoreDependencyProvider;
import obg.common.core.networking.model.OBGError;
import obg.common.core.networking.model.OBGValidation;
import obg.common.core.parser.ParserProvider;
import obg.common.core.parser.ParserType;

/**
 * Reads an error body as an {@link OBGValidation}; keeps the error as it is when that fails.
 */
public class OBGValidationPostProcessor implements PostProcessor<OBGError> {
    ParserProvider parserProvider;

    public OBGValidationPostProcessor() {
        CommonCoreDependencyProvider.get().inject(this);
    }

    @Override
    public Object process(OBGError error, String body) {
        try {
            OBGValidation validation = parserProvider.provide(ParserType.Json).toObject(body, OBGValidation.class);
            return validation != null ? validation : error;
        } catch (CommonCoreRequiredException e) {
            return error;
        }
    }
}
