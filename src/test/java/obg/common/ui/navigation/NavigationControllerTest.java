/*
 * Tests NavigationController against a BaseActivity whose whole content is a FrameLayout with the
 * main_content id, where transactions place fragments. A back press with an action set runs that
 * action instead of popping the back stack. After a later popBackStack or sub-navigation, the
 * action no longer runs and a back press with nothing to pop finishes the activity. Sub-navigation
 * with POP_BACK_STACK_INCLUSIVE empties the back stack before showing the new screen.
 */
package obg.common.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicInteger;

import obg.common.ui.R;
import obg.common.ui.activity.BaseActivity;
import obg.common.ui.ioc.CommonUiModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Singletons;

@RunWith(RobolectricTestRunner.class)
public class NavigationControllerTest {

    private NavigationController controller;
    private BaseActivity activity;
    private FragmentManager fragmentManager;

    @Before
    public void setUp() {
        Singletons.reset();
        controller = new CommonUiModule(RuntimeEnvironment.getApplication()).provideNavigationController();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final FrameLayout content = new FrameLayout(activity);
        // setMainContent targets R.id.main_content, so this container must exist before any
        // transaction runs.
        content.setId(R.id.main_content);
        activity.setContentView(content);
        fragmentManager = activity.getFragmentManager();
    }

    private Fragment show(boolean addToBackStack) {
        final Fragment fragment = new Fragment();
        controller.setMainContent(new NavigationTransaction(fragment).addToBackStack(addToBackStack));
        // Fragment transactions commit asynchronously; idling the main looper applies them before
        // the asserts read the fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private Fragment current() {
        return fragmentManager.findFragmentById(R.id.main_content);
    }

    @Test
    public void backPressedActionReplacesBackUntilTheNextNavigation() {
        final Fragment first = show(false);
        final Fragment second = show(true);
        // Only the second screen asked to go on the back stack, so there is one entry and the
        // first screen is the base.
        assertEquals(1, fragmentManager.getBackStackEntryCount());

        final AtomicInteger actions = new AtomicInteger();
        controller.setBackPressedAction(actions::incrementAndGet);
        activity.onBackPressed();
        assertEquals(1, actions.get());
        // The action ran instead of a pop, so the second fragment is still shown.
        assertSame(second, current());

        controller.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, current());

        activity.onBackPressed();
        // The count stays at 1, because the action no longer runs after popBackStack; with nothing
        // left to pop, the back press finishes the activity.
        assertEquals(1, actions.get());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subNavigationClosesEveryScreenOnTheBackStack() {
        show(false);
        show(true);
        show(true);
        // A do-nothing action is set, so the finishing back press below shows that sub-navigation
        // discarded it.
        controller.setBackPressedAction(() -> { });
        final Fragment fresh = new Fragment();
        controller.startSubNavigationAndCloseAllInstance(new NavigationTransaction(fresh).setTransactionActions(FragmentManager.POP_BACK_STACK_INCLUSIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fresh, current());
        // POP_BACK_STACK_INCLUSIVE removed both entries, leaving the fresh fragment as the only
        // screen.
        assertEquals(0, fragmentManager.getBackStackEntryCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
