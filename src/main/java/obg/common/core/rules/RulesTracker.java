/*
 * Declares no methods, so it only serves as a type to implement.
 */
package obg.common.core.rules;

public interface RulesTracker {
}
