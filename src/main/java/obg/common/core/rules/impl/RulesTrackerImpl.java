/*
 * Implements RulesTracker with an empty body; it keeps no state.
 */
package obg.common.core.rules.impl;

import obg.common.core.rules.RulesTracker;

public class RulesTrackerImpl implements RulesTracker {
}
