package obg.content.model.response;

import lombok.Data;

/**
 * The summary of what changed in the terms, for SGA customers.
 */
@Data
public class TermsAndConditionsSummaryUpdated {
    /**
     * Read from the 200 body of the sgaupdatesummary endpoint.
     */
    private String text;
}
