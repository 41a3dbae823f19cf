/*
 * Supplies AppDownloader by forwarding each get to the wrapped CommonCoreModule and throwing on a
 * null result.
 */
package obg.common.core.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.common.core.download.AppDownloader;

public final class CommonCoreModule_ProvideDownloadUtilFactory implements Provider<AppDownloader> {
  private final CommonCoreModule module;

  public CommonCoreModule_ProvideDownloadUtilFactory(CommonCoreModule module) {
    this.module = module;
  }

  @Override
  public AppDownloader get() {
    return provideDownloadUtil(module);
  }

  public static CommonCoreModule_ProvideDownloadUtilFactory create(CommonCoreModule module) {
    return new CommonCoreModule_ProvideDownloadUtilFactory(module);
  }

  public static AppDownloader provideDownloadUtil(CommonCoreModule module) {
    // The module's provideDownloadUtil calls createDownloadUtil, which is the hook a subclass
    // overrides to bind a different downloader.
    return Preconditions.checkNotNull(module.provideDownloadUtil(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
