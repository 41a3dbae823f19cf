/*
 * Has no fields or methods, so an instance carries no data.
 */
package obg.common.core.scheduler;

public class ScheduledJobSubscription {
}
