package obg.common.core.tracking.impl;

import obg.common.core.tracking.TrackingBroker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * No tracker is registered in this app, so events go to the log.
 */
public class TrackingBrokerImpl implements TrackingBroker {
    private static final Logger log = LoggerFactory.getLogger(TrackingBrokerImpl.class);

    @Override
    public void track(String event) {
        // Logged at info level and sent nowhere. A null event is logged as "null".
        log.info("Tracked event [{}]", event);
    }
}
