package obg.i18n.state;

/**
 * Global state of the i18n module, registered by its bootstrap.
 */
public class I18nState {
}
