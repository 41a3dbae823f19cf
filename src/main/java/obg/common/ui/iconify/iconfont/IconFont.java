package obg.common.ui.iconify.iconfont;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.Iconify;

/**
 * The app's font icons, drawn from the font of {@link IconFontModule}.
 */
public enum IconFont implements Icon {
    /**
     * Each character must be a glyph of iconfont.ttf.
     */
    pin_successful('\u2713'),
    back('\u2190');

    static {
        // Registered when the icons are first used, so an IconDrawable of them always finds its font.
        Iconify.with(new IconFontModule());
    }

    private final char character;

    IconFont(char character) {
        this.character = character;
    }

    @Override
    public String key() {
        // The prefix sets these keys apart from those of other icon fonts. Example: back gives
        // "obg-back".
        return "obg-" + name();
    }

    @Override
    public char character() {
        return character;
    }
}
