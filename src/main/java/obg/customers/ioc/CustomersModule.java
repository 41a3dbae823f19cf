/*
 * Supplies the customers service to the components it is passed to; provideCustomersService defers
 * to the protected create method, which a subclass can override to supply another implementation.
 */
package obg.customers.ioc;

import android.app.Application;

import obg.customers.service.CustomersService;
import obg.customers.service.impl.CustomersServiceImpl;
import obg.global.core.utils.ReflectionHelper;

public class CustomersModule {
    public CustomersModule(Application application) {
    }

    protected CustomersService createCustomersService() {
        return ReflectionHelper.singleton(CustomersServiceImpl.class);
    }

    public CustomersService provideCustomersService() {
        return createCustomersService();
    }
}
