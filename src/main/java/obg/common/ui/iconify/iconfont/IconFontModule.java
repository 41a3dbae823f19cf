/*
 * Iconify font descriptor pairing the font file with every IconFont constant.
 */
package obg.common.ui.iconify.iconfont;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class IconFontModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        // Iconify loads this file from the app's assets.
        return "iconfont.ttf";
    }

    @Override
    public Icon[] characters() {
        return IconFont.values();
    }
}
