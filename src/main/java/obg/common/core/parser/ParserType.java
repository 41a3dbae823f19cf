package obg.common.core.parser;

/**
 * ParserProvider builds a parser only for Json.
 */
public enum ParserType {
    /**
     * Support for Java Primitive Data types.
     */
    Primitive,

    /**
     * Support for JSON data.
     */
    Json,

    /**
     * Support for XML data.
     */
    @SuppressWarnings("unused")
    Xml
}
