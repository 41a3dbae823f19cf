/*
 * Contract for recording an event passed as a single string.
 */
package obg.common.core.tracking;

public interface TrackingBroker {
    void track(String event);
}
