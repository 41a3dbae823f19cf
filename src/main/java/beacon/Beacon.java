package beacon;

/**
 * An iBeacon seen by the device: its proximity UUID and its major and minor numbers.
 */
public class Beacon {
    private final String uuid;
    private final int major;
    private final int minor;

    /**
     * The values are fixed once built. iBeacon majors and minors range 0 to 65535, which is not
     * checked here.
     */
    public Beacon(String uuid, int major, int minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
