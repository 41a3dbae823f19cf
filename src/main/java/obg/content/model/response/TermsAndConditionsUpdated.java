package obg.content.model.response;

import lombok.Data;

/**
 * The text telling an SGA customer that the terms have changed.
 */
@Data
public class TermsAndConditionsUpdated {
    /**
     * Read from the 200 body of the sgaupdate endpoint.
     */
    private String text;
}
