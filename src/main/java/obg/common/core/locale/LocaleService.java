package obg.common.core.locale;

/**
 * LocaleServiceImpl only logs the language; nothing is stored or returned.
 */
public interface LocaleService {
    /**
     * Finds the language the app runs in, from the device locale.
     */
    void determineLanguage();
}
