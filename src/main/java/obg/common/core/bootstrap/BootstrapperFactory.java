/*
 * Declares BootstrapperFactory as an interface without any methods.
 */
package obg.common.core.bootstrap;

public interface BootstrapperFactory {
}
