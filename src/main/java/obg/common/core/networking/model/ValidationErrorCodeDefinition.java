package obg.common.core.networking.model;

/**
 * Marks an enum whose constant names are validation error codes of the API.
 */
public interface ValidationErrorCodeDefinition {
}
