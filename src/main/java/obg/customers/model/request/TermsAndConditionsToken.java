package obg.customers.model.request;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The acceptance request body: the token the refused login gave.
 */
@Data
@AllArgsConstructor
public class TermsAndConditionsToken {
    /**
     * Lombok adds the one-argument constructor, accessors, equals, hashCode and toString.
     */
    private String token;
}
