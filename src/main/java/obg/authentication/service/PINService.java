package obg.authentication.service;

/**
 * The stored PIN login of this device.
 */
public interface PINService {
    /**
     * Preference keys: the PIN, the password it stands for, the PIN kept for biometric login, and
     * the customer's answer to the offer of a PIN.
     */
    String PIN = "PIN";
    /**
     * Keep these values fixed: a renamed key no longer finds what devices saved under the old one.
     */
    String PASSWORD = "PIN_PASSWORD";
    String BIOMETRIC = "PIN_BIOMETRIC";
    String PIN_DECISION = "PIN_DECISION";

    boolean hasPIN();

    boolean hasBiometric();

    /**
     * True while the customer has not declined to create a PIN.
     */
    boolean getPINDecision();

    void setPINDecision(boolean decision);

    /**
     * Stores the PIN with the password it stands for.
     */
    void savePIN(String pin, String password);

    void removePINAndPassword();
}
