/*
 * Keeps one process-wide AppConfigurationComponent in a static field; set must run before any get,
 * since get throws NullPointerException with a setup hint while the field is null.
 */
package obg.appconfiguration.ioc;

import java.util.Objects;

public class AppConfigurationDependencyProvider {
	private static AppConfigurationComponent appConfigurationComponent;

	public static AppConfigurationComponent get() {
		return Objects.requireNonNull(appConfigurationComponent,
			"The AppConfigurationComponent was never instantiated. The module AppConfigurationModule might not be listed in the @Root annotation.");
	}

	/**
	 * Replaces any earlier component; passing null makes later get calls fail.
	 */
	public static void set(AppConfigurationComponent appConfigurationComponent) {
		AppConfigurationDependencyProvider.appConfigurationComponent = appConfigurationComponent;
	}
}
