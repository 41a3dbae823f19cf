package obg.authentication.model.request;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The login request body: the customer's username and password, with the optional token and
 * device fingerprint.
 */
@Data
@NoArgsConstructor
public class Credentials {
    private String username;
    private String password;
    private String token;
    private String iovationBlackBox;

    /**
     * token and iovationBlackBox stay null here; set them after construction when needed.
     */
    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
