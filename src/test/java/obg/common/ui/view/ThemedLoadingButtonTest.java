/*
 * Tests the callbacks and text of ThemedLoadingButton's animations. The minimized callback fires
 * when the loading animation ends, and the exit callback fires when the exit animation ends.
 * Reverting restores the original label with no further callbacks. Cancelling a running loading
 * animation keeps its callback from firing. Animations advance only when the test idles the main
 * looper.
 */
package obg.common.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemedLoadingButtonTest {

    private final List<String> calls = new ArrayList<>();
    private ThemedLoadingButton button;

    @Before
    public void setUp() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Created in code with a null AttributeSet, then given a fixed 300 by 60 size inside its
        // parent layout.
        button = new ThemedLoadingButton(activity, null);
        final FrameLayout root = new FrameLayout(activity);
        root.addView(button, 300, 60);
        activity.setContentView(root);
        button.setText("Log in");
        button.setStateListener(new ThemedLoadingButton.LoadingButtonStateListener() {
            @Override
            public void onLoadingButtonMinimized() {
                calls.add("minimized");
            }

            @Override
            public void onLoadingButtonExit() {
                calls.add("exit");
            }
        });
    }

    private void runAnimations() {
        // One second of virtual time on the main looper is taken as long enough for any of the
        // button's animations to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void callbacksFollowTheirAnimationsInOrder() {
        button.doLoadingAnimation();
        // Nothing has fired yet, because the minimized callback waits for the animation to end,
        // not to start.
        assertEquals(List.of(), calls);
        runAnimations();
        button.doExitAnimation();
        // Checked right after the exit animation starts, so only the loading animation's callback
        // has fired.
        assertEquals(List.of("minimized"), calls);
        runAnimations();
        assertEquals(List.of("minimized", "exit"), calls);

        button.doRevertAnimation();
        runAnimations();
        // The label comes back after both the loading and exit animations.
        assertEquals("Log in", button.getText().toString());
        assertEquals(List.of("minimized", "exit"), calls);
    }

    @Test
    public void cancelledAnimationCallsNothing() {
        button.doLoadingAnimation();
        // Cancelled before any looper time passes, so the loading animation never reaches its
        // normal end.
        button.cancelAnimation();
        runAnimations();
        assertEquals(List.of(), calls);

        button.doRevertAnimation();
        runAnimations();
        // Reverting still restores the label after a cancelled animation, again with no callbacks.
        assertEquals("Log in", button.getText().toString());
        assertEquals(List.of(), calls);
    }
}
