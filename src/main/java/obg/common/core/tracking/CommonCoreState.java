package obg.common.core.tracking;

/**
 * Global state of the common core, registered by {@link obg.common.core.bootstrap.CommonCoreBootstrap}.
 */
public class CommonCoreState {
}
