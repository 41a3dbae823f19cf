/*
 * Declares ActivityLifecycleService as an interface that has no methods.
 */
package obg.common.core.lifecycle;

public interface ActivityLifecycleService {
}
