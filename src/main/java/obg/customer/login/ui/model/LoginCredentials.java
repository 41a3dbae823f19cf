package obg.customer.login.ui.model;

import lombok.Data;

/**
 * Email and password of a successful login, handed on to the PIN set-up.
 */
@Data
public class LoginCredentials {
    private String username;
    private String password;
}
