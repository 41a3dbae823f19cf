/*
 * Implements Scheduler with an empty body and holds no state.
 */
package obg.common.core.scheduler.impl;

import obg.common.core.scheduler.Scheduler;

public class SchedulerImpl implements Scheduler {
}
