package obg.authentication.service;

import lombok.Data;

/**
 * The session of the logged-in customer, as the login response gives it.
 */
@Data
public class Session {
    /**
     * Written by each successful login, replacing the previous token.
     */
    private String sessionToken;
}
