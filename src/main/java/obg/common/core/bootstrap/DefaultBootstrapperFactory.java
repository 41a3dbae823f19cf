/*
 * Implements BootstrapperFactory with an empty body and the default constructor.
 */
package obg.common.core.bootstrap;

public class DefaultBootstrapperFactory implements BootstrapperFactory {
}
