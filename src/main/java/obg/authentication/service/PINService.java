package obg.authentication.service;

/**
 * The stored PIN login of this device.
 */
public interface PINService {
    String PIN = "PIN";
    String PASSWORD = "PIN_PASSWORD";
    String BIOMETRIC = "PIN_BIOMETRIC";
    String PIN_DECISION = "PIN_DECISION";

    boolean hasPIN();

    boolean hasBiometric();

    /**
     * True while the customer has not declined to create a PIN.
     */
    boolean getPINDecision();

    void removePINAndPassword();
}
