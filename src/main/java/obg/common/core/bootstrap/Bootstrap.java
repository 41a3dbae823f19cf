package obg.common.core.bootstrap;

/**
 * Start-up step of a module; the Application runs each one once.
 */
public interface Bootstrap {
    void init();

    /**
     * Implementations must supply both methods; the interface gives no default body.
     */
    void asyncInit();
}
