package obg.authentication.feature;

/**
 * The features the authentication service registers under "authentication-service".
 */
public interface AuthenticationFeatures {
}
