/*
 * Reads and writes PIN login data in the injected SharedPreferences. savePIN stores the PIN and
 * password together. removePINAndPassword clears both along with the biometric key. hasPIN and
 * hasBiometric only test whether a key exists, not what it holds. The constructor injects the
 * preferences, so the dependency provider must be ready before any instance is created.
 */
package obg.authentication.service.impl;

import android.content.SharedPreferences;

import obg.authentication.ioc.AuthenticationDependencyProvider;
import obg.authentication.service.PINService;

/**
 * Keeps the PIN login in the app's preferences under the keys of {@link PINService}.
 */
public class PINServiceImpl implements PINService {
    SharedPreferences sharedPreferences;

    public PINServiceImpl() {
        AuthenticationDependencyProvider.get().inject(this);
    }

    @Override
    public boolean hasPIN() {
        return sharedPreferences.contains(PIN);
    }

    @Override
    public boolean hasBiometric() {
        return sharedPreferences.contains(BIOMETRIC);
    }

    @Override
    public boolean getPINDecision() {
        // Until a decision has been stored, this returns true.
        return sharedPreferences.getBoolean(PIN_DECISION, true);
    }

    @Override
    public void setPINDecision(boolean decision) {
        sharedPreferences.edit().putBoolean(PIN_DECISION, decision).apply();
    }

    @Override
    public void savePIN(String pin, String password) {
        // Both strings go through one editor, so a single apply writes them together.
        sharedPreferences.edit().putString(PIN, pin).putString(PASSWORD, password).apply();
    }

    @Override
    public void removePINAndPassword() {
        sharedPreferences.edit().remove(PIN).remove(PASSWORD).remove(BIOMETRIC).apply();
    }
}
