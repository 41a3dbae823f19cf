package obg.common.ui.theme;

import android.app.Application;
import android.graphics.Color;

import java.util.Locale;

/**
 * Colours of the colour schemes, read from the colour resource named after the scheme (see
 * ColorSchemeType).
 */
public class ThemeFactory {

    private final Application application;

    public ThemeFactory(Application application) {
        this.application = application;
    }

    public int getColor(String colorSchemeName) {
        // Lowercased with Locale.ROOT so that, for example, "DARK" finds color_scheme_dark on any
        // device locale. An unknown name gives id 0, and getColor then throws.
        return application.getColor(application.getResources().getIdentifier(
                "color_scheme_" + colorSchemeName.toLowerCase(Locale.ROOT), "color", application.getPackageName()));
    }

    public int getColorAlpha(String colorSchemeName) {
        // Returns the alpha channel of that colour, from 0 to 255.
        return Color.alpha(getColor(colorSchemeName));
    }
}
