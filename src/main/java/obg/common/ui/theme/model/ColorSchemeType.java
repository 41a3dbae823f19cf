package obg.common.ui.theme.model;

/**
 * Colour scheme names; each has the colour resource {@code color_scheme_<name in lower case>}.
 */
public enum ColorSchemeType {
    /**
     * Dialog002 uses the colour resource color_scheme_dialog002.
     */
    Dialog002
}
