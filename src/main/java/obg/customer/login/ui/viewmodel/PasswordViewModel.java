package obg.customer.login.ui.viewmodel;

import androidx.databinding.BaseObservable;

/**
 * Email and password of the login form. The set methods push the value to the bound views; the
 * update methods take a value the views already show.
 */
public class PasswordViewModel extends BaseObservable {
    /**
     * Both fields start empty, so the getters return an empty string, not null, until a null is
     * stored.
     */
    private String email = "";
    private String password = "";

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        // notifyChange tells every bound property to refresh, not only the email.
        notifyChange();
    }

    public void updateEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void updatePassword(String password) {
        this.password = password;
    }
}
