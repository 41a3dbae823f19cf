/*
 * Supplies the content service, made by ReflectionHelper.singleton from ContentServiceImpl.
 * createContentService is protected, so a subclass can return another implementation.
 */
package obg.content.ioc;

import android.app.Application;

import obg.content.service.ContentService;
import obg.content.service.impl.ContentServiceImpl;
import obg.global.core.utils.ReflectionHelper;

public class ContentModule {
    public ContentModule(Application application) {
    }

    protected ContentService createContentService() {
        return ReflectionHelper.singleton(ContentServiceImpl.class);
    }

    public ContentService provideContentService() {
        return createContentService();
    }
}
