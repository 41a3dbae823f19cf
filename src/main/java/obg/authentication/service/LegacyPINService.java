package obg.authentication.service;

/**
 * The PIN login of the legacy app, kept in its own preferences file.
 */
public interface LegacyPINService {
}
