package obg.content.model.response;

import lombok.Data;

/**
 * The terms and conditions page; its content is HTML.
 */
@Data
public class BaseTermsAndConditions {
    /**
     * Read from the 200 body of v1/content/termsandconditions.
     */
    private String content;
}
