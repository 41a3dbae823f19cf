package obg.global.core.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamHelper {

    /**
     * Closes the given resource, ignoring a null one and any failure to close.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is swallowed; a runtime exception from close still propagates.
            closeable.close();
        } catch (IOException e) {
            // nothing left to do with a stream that cannot be closed
        }
    }
}
