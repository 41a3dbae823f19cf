package obg.authentication.service;

import obg.authentication.listener.ForgotPasswordListener;
import obg.authentication.listener.LoginListener;
import obg.authentication.model.request.Credentials;
import obg.authentication.model.request.Email;
import obg.common.core.networking.ResponseObserver;

public interface AuthenticationService {
    /**
     * A success stores the session and remembers the username as the last used email.
     */
    ResponseObserver<LoginListener> login(Credentials credentials);

    /**
     * Success means the email was sent. An invalid address has its own callback, and any other
     * error goes to onForgotPasswordFailed.
     */
    ResponseObserver<ForgotPasswordListener> forgotPassword(Email email);

    /**
     * The username of the last successful login, or null.
     */
    String getLastUsedEmail();
}
