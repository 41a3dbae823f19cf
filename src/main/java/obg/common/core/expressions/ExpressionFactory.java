/*
 * Declares ExpressionFactory as an interface that has no methods.
 */
package obg.common.core.expressions;

public interface ExpressionFactory {
}
