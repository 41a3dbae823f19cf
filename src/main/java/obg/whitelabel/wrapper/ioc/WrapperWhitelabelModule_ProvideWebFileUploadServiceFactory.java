/*
 * Adapts WrapperWhitelabelModule.provideWebFileUploadService into a javax.inject Provider of
 * WebFileUploadService. create and the constructor only capture the module. get delegates to the
 * static method, which calls the module each time and refuses a null result.
 */
package obg.whitelabel.wrapper.ioc;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import obg.whitelabel.wrapper.service.fileupload.WebFileUploadService;

/**
 * Provides file upload service.
 */
public final class WrapperWhitelabelModule_ProvideWebFileUploadServiceFactory implements Provider<WebFileUploadService>
{
    private final WrapperWhitelabelModule module;

    public WrapperWhitelabelModule_ProvideWebFileUploadServiceFactory(
            final WrapperWhitelabelModule module)
    {
        this.module = module;
    }

    public static WrapperWhitelabelModule_ProvideWebFileUploadServiceFactory create(
            final WrapperWhitelabelModule module)
    {
        return new WrapperWhitelabelModule_ProvideWebFileUploadServiceFactory(module);
    }

    public static WebFileUploadService provideWebFileUploadService(
            final WrapperWhitelabelModule instance)
    {
        // If the module returns null, checkNotNull throws NullPointerException with this message,
        // so get never yields null.
        return Preconditions.checkNotNull(instance.provideWebFileUploadService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebFileUploadService get()
    {
        return provideWebFileUploadService(module);
    }
}
