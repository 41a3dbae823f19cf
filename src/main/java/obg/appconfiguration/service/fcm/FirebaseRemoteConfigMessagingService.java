/*
 * An empty class; injecting it through the component changes nothing.
 */
package obg.appconfiguration.service.fcm;

public class FirebaseRemoteConfigMessagingService {
}
