/*
 * Checks that init fills the bootstrap's locale service, app information factory, global state and
 * common state with the same instances the core module hands out; assertSame compares identity, so
 * each provider must return the object that was injected.
 */
package obg.common.core.bootstrap;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obg.common.core.ioc.CommonCoreModule;
import testutil.CoreWiring;

@RunWith(RobolectricTestRunner.class)
public class CommonCoreBootstrapTest {

    @Test
    public void initInjectsTheModuleServicesAndRegistersTheState() {
        // The wiring is built before the bootstrap, so the module already exists when init runs.
        CommonCoreModule core = new CoreWiring().core;
        CommonCoreBootstrap bootstrap = new CommonCoreBootstrap();
        bootstrap.init();
        assertSame(core.provideLanguageService(), bootstrap.localeService);
        assertSame(core.provideAppInformationFactory(), bootstrap.appInformationFactory);
        assertSame(core.provideGlobalState(), bootstrap.globalState);
        assertSame(core.provideCommonState(), bootstrap.commonState);
    }
}
