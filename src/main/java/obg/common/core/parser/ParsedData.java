package obg.common.core.parser;

/**
 * Pairs a decoded object with the raw JSON text it came from; only classes in this package can
 * create one.
 */
public class ParsedData<T> {
    private T data;
    private String raw;

    ParsedData(T data, String raw) {
        this.data = data;
        this.raw = raw;
    }

    public T get() {
        return data;
    }

    public String getRaw() {
        return raw;
    }
}
