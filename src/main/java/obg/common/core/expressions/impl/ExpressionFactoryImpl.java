/*
 * Implements ExpressionFactory with an empty body and no members.
 */
package obg.common.core.expressions.impl;

import obg.common.core.expressions.ExpressionFactory;

public class ExpressionFactoryImpl implements ExpressionFactory {
}
