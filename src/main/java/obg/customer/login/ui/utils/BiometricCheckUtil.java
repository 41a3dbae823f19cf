package obg.customer.login.ui.utils;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

public final class BiometricCheckUtil {
    /**
     * No instances; the class only holds a static check.
     */
    private BiometricCheckUtil() {
    }

    /**
     * True when the device has strong biometric hardware with an enrolled fingerprint or face.
     */
    public static boolean canAuthenticateViaBiometric(Context context) {
        // getSystemService returns null where the service is missing, which gives false.
        final BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
        // Any result but success gives false. canAuthenticate with an authenticator argument needs
        // API 30.
        return biometricManager != null
                && biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
