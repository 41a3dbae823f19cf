package obg.common.core.networking.model;

/**
 * A response model for calls whose body carries nothing of use.
 */
public class Blank {
}
