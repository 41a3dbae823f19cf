/*
 * Implements LegacyPINService with an empty class body and no members.
 */
package obg.authentication.service.impl;

import obg.authentication.service.LegacyPINService;

public class LegacyPINServiceImpl implements LegacyPINService {
}
