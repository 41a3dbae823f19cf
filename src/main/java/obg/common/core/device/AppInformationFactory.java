/*
 * Declares AppInformationFactory as an interface that has no methods.
 */
package obg.common.core.device;

public interface AppInformationFactory {
}
