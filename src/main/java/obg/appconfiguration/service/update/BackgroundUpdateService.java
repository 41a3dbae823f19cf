/*
 * Declares no members, so injecting it changes nothing.
 */
package obg.appconfiguration.service.update;

public class BackgroundUpdateService {
}
