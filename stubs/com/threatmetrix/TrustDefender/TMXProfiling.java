package com.threatmetrix.TrustDefender;

import java.util.UUID;

/**
 * Stand-in for the ThreatMetrix device profiling SDK (not served): init takes the organisation ID,
 * and each profile run hands out a new session ID that the login request carries.
 */
public final class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private String orgId;

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Without an organisation ID there is no profile, and so no session ID.
     */
    public String profile() {
        return orgId == null ? null : UUID.randomUUID().toString().replace("-", "");
    }
}
