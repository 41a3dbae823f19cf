/*
 * Implements ActivityLifecycleService with no members; the common core component's inject for it
 * is empty.
 */
package obg.common.core.lifecycle.impl;

import obg.common.core.lifecycle.ActivityLifecycleService;

public class ActivityLifecycleServiceImpl implements ActivityLifecycleService {
}
