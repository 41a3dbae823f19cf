/*
 * An interface with no methods; implementers owe nothing to callers.
 */
package obg.common.core.scheduler;

public interface Scheduler {
}
