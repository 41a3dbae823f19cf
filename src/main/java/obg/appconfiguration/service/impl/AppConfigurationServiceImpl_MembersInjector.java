/*
 * Fills AppConfigurationServiceImpl's two package-private fields. injectMembers asks each provider
 * once per call, the application first and then the network factory. The static setters let either
 * field be set on its own.
 */
package obg.appconfiguration.service.impl;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import obg.common.core.networking.NetworkFactory;

public final class AppConfigurationServiceImpl_MembersInjector implements MembersInjector<AppConfigurationServiceImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetworkFactory> networkFactoryProvider;

  public AppConfigurationServiceImpl_MembersInjector(Provider<Application> applicationProvider, Provider<NetworkFactory> networkFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.networkFactoryProvider = networkFactoryProvider;
  }

  public static MembersInjector<AppConfigurationServiceImpl> create(Provider<Application> applicationProvider, Provider<NetworkFactory> networkFactoryProvider) {
    return new AppConfigurationServiceImpl_MembersInjector(applicationProvider, networkFactoryProvider);
  }

  @Override
  public void injectMembers(AppConfigurationServiceImpl instance) {
    // A fresh provider call on each injection.
    injectApplication(instance, applicationProvider.get());
    injectNetworkFactory(instance, networkFactoryProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class
   * shares its package.
   */
  public static void injectApplication(AppConfigurationServiceImpl instance, Application application) {
    instance.application = application;
  }

  /**
   * Same direct write for the network factory.
   */
  public static void injectNetworkFactory(AppConfigurationServiceImpl instance, NetworkFactory networkFactory) {
    instance.networkFactory = networkFactory;
  }
}
