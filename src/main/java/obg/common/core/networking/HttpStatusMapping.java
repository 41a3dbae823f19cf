package obg.common.core.networking;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Says, per HTTP status, which model an API method's response body is read as.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HttpStatusMapping {
    /**
     * Read through reflection at run time, hence RUNTIME retention. HttpStatusHandle's empty
     * target lets it appear only inside this array.
     */
    HttpStatusHandle[] handles();
}
