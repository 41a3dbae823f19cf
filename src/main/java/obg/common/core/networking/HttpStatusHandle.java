package obg.common.core.networking;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A handle without httpStatus takes every status no other handle names, and a call that got no
 * response (with no body).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface HttpStatusHandle {
    // 0 is no real HTTP status, so it marks the catch-all handle.
    int httpStatus() default 0;

    /**
     * {@code String} takes the body text; any other class is parsed from JSON.
     */
    Class<?> model();

    /**
     * Applied to the parsed model before it is handed over; {@link PostProcessor} itself means
     * none.
     */
    Class<? extends PostProcessor> processes() default PostProcessor.class;
}
