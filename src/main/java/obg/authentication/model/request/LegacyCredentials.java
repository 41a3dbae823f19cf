package obg.authentication.model.request;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The credentials of a login refused because the terms were never accepted under the legacy
 * flow, which has no acceptance token.
 */
@Data
@AllArgsConstructor
public class LegacyCredentials {
    /**
     * Copied from the refused Credentials; token and iovationBlackBox are not carried over.
     */
    private String username;
    private String password;
}
