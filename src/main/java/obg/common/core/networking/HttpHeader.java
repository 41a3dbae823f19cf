package obg.common.core.networking;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One HTTP header that a {@link HttpHeaderProvider} adds to each API request.
 */
@Data
@AllArgsConstructor
public class HttpHeader {
    /**
     * Lombok generates setters, equals and hashCode for both fields, so instances are mutable and
     * compared by value.
     */
    private String key;
    private String value;
}
