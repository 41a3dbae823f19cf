/*
 * Declares the classes this component fills. These include service implementations from the
 * content and customers packages, which get their network factory through this component.
 */
package obg.authentication.ioc;

import obg.authentication.bootstrapping.AuthenticationBootstrap;
import obg.authentication.service.impl.AuthenticationServiceImpl;
import obg.authentication.service.impl.PINServiceImpl;
import obg.content.service.impl.ContentServiceImpl;
import obg.customers.service.impl.CustomersServiceImpl;

public interface AuthenticationComponent {
    void inject(AuthenticationBootstrap authenticationBootstrap);

    void inject(AuthenticationServiceImpl authenticationService);

    void inject(PINServiceImpl pinService);

    void inject(ContentServiceImpl contentService);

    void inject(CustomersServiceImpl customersService);
}
