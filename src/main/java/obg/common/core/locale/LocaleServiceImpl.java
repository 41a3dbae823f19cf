/*
 * determineLanguage only logs the default locale's language code at info level; it stores nothing
 * and returns nothing.
 */
package obg.common.core.locale;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocaleServiceImpl implements LocaleService {
    private static final Logger log = LoggerFactory.getLogger(LocaleServiceImpl.class);

    @Override
    public void determineLanguage() {
        log.info("Language: {}", Locale.getDefault().getLanguage());
    }
}
