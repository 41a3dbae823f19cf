/*
 * Implements AppInformationFactory with an empty body; nothing is injected into it.
 */
package obg.common.core.device.impl;

import obg.common.core.device.AppInformationFactory;

public class AppInformationFactoryImpl implements AppInformationFactory {
}
