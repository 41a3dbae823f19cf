package obg.authentication.model.request;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The forgotten-password request body.
 */
@Data
@AllArgsConstructor
public class Email {
    /**
     * Not checked here; the API's invalid-address code reaches onInvalidEmailAddressValidation.
     */
    private String email;
}
