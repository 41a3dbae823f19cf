/*
 * Fills VersionHandler's package-private Application field from one provider. It runs during each
 * VersionHandler constructor, so every handler gets a fresh provider value.
 */
package obg.appconfiguration.service.impl;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VersionHandler_MembersInjector implements MembersInjector<VersionHandler> {
  private final Provider<Application> applicationProvider;

  public VersionHandler_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<VersionHandler> create(Provider<Application> applicationProvider) {
    return new VersionHandler_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(VersionHandler instance) {
    // One provider call per injection.
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectApplication(VersionHandler instance, Application application) {
    instance.application = application;
  }
}
