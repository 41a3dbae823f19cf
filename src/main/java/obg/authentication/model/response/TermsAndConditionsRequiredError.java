package obg.authentication.model.response;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import obg.authentication.model.error.AuthenticationOBGError;

/**
 * Login error of a customer who must accept the terms first: the token accepts them, the
 * jurisdiction picks the text shown.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TermsAndConditionsRequiredError extends AuthenticationOBGError {
    /**
     * When null, login reports onLegacyTermsAndConditionsNotAccepted instead of
     * onTermsAndConditionsNotAccepted.
     */
    private String token;
    private String jurisdiction;
}
