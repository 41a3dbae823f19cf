/*
 * Opens biometric prompts in two flows and reports the outcome to a fragment that implements
 * Callback. openBiometricScanner stores the PIN under PINService.BIOMETRIC in shared preferences
 * after a successful scan. openBiometricLogin hands the given password on after a successful scan.
 * Both flows go through open, which cancels any earlier prompt, shows a new one with the given
 * title and a cancel button, and runs the flow's action on success. Errors and the cancel button
 * both call onBiometricAuthenticationError.
 */
package obg.customer.login.ui.feature;

import android.app.Fragment;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import obg.authentication.service.PINService;
import obg.customer.login.ui.R;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;

/**
 * Biometric login: registers it for the stored PIN (the customer confirms with a fingerprint or
 * face, and the PIN is then kept for biometric logins), and logs in with it.
 */
public class BiometricAuthManager {

    /**
     * Implemented by the fragment that opens a prompt; every outcome is delivered on the main
     * executor of its activity.
     */
    public interface Callback {
        void onBiometricAuthenticationRegistered();

        void onBiometricAuthenticationError();

        void onBiometricAuthenticationSuccess(String passwordString);
    }

    /**
     * Signal of the prompt now showing, or null once that prompt has succeeded or failed.
     */
    private CancellationSignal cancellationSignal;

    public <F extends Fragment & Callback> void openBiometricScanner(final F fragment, final String pin) {
        open(fragment, R.string.customer_createdpin_titlelabel_text_biometric_enable, new Runnable() {
            @Override
            public void run() {
                // apply writes to disk asynchronously, so the callback below may run before the
                // value is saved, though reads in this process already see it.
                CustomerLoginUiDependencyProvider.get().sharedPreferences().edit().putString(PINService.BIOMETRIC, pin).apply();
                fragment.onBiometricAuthenticationRegistered();
            }
        });
    }

    /**
     * A successful scan hands the stored password on to the login.
     */
    public <F extends Fragment & Callback> void openBiometricLogin(final F fragment, final String password) {
        open(fragment, R.string.customer_container_title, new Runnable() {
            @Override
            public void run() {
                fragment.onBiometricAuthenticationSuccess(password);
            }
        });
    }

    /**
     * A scan still open from an earlier call is cancelled first.
     */
    private <F extends Fragment & Callback> void open(final F fragment, int title, final Runnable onSuccess) {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        cancellationSignal = new CancellationSignal();
        // The fragment must be attached, since its activity supplies the strings and the main
        // executor.
        final Context context = fragment.getActivity();
        final BiometricPrompt prompt = new BiometricPrompt.Builder(context)
                .setTitle(context.getString(title))
                .setNegativeButton(context.getString(R.string.customer_attempts_dialog_cancel), context.getMainExecutor(),
                        (dialog, which) -> fragment.onBiometricAuthenticationError())
                .build();
        prompt.authenticate(cancellationSignal, context.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // Cleared so that a later open finds no finished prompt to cancel.
                cancellationSignal = null;
                onSuccess.run();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                cancellationSignal = null;
                fragment.onBiometricAuthenticationError();
            }
        });
    }
}
