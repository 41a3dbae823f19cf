package obg.global.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IoHelper {

    /**
     * Reads the whole stream as UTF-8 text; the stream is left open.
     */
    public static String toString(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // At most 4096 bytes per read, so 10,000 bytes take at least three reads.
        byte[] buffer = new byte[4096];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        // Decoding once at the end keeps multi-byte characters that were split across reads
        // intact. An empty stream gives "".
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }
}
