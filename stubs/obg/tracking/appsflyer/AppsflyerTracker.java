package obg.tracking.appsflyer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the Appsflyer ad-attribution tracker (its SDK reports to the vendor's servers, which
 * cannot be had here): setting it up only logs that tracking started.
 */
public class AppsflyerTracker
{
    private static final Logger log = LoggerFactory.getLogger(AppsflyerTracker.class);

    public void setup()
    {
        log.info("Appsflyer tracking started");
    }
}
