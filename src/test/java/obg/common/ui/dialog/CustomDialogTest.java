/*
 * Tests CustomDialog as built by DialogFactory with a title, a message and two buttons. A
 * mandatory dialog stays open on a back press or a touch outside its window, while an optional one
 * closes on either. Button clicks always run their listeners, but close the dialog only when
 * auto-close is on.
 */
package obg.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import obg.common.ui.R;
import obg.common.ui.ioc.CommonUiModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Singletons;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    private Activity activity;
    private DialogFactory dialogFactory;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Singletons.reset();
        // Shared state is reset before the module is built, so the factory does not carry state
        // over from an earlier test.
        dialogFactory = new CommonUiModule(RuntimeEnvironment.getApplication()).provideDialogFactory();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private CustomDialog dialog() {
        return dialogFactory.createCustomDialog(activity).addTitle("Title").addMessage("Message")
                .addPrimaryButton("OK", dialog -> clicks.add("primary"))
                .addSecondaryButton("Cancel", dialog -> clicks.add("secondary"));
    }

    private static void touchOutside(CustomDialog dialog) {
        final long now = SystemClock.uptimeMillis();
        // The negative coordinates put this ACTION_UP outside the dialog's bounds; the event goes
        // straight to the dialog's onTouchEvent instead of being dispatched.
        dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, -50, -50, 0));
    }

    @Test
    public void mandatoryDialogIgnoresBackAndOutsideTouch() {
        final CustomDialog mandatory = dialog().setMandatory(true);
        mandatory.show();
        mandatory.onBackPressed();
        touchOutside(mandatory);
        assertTrue(mandatory.isShowing());

        final CustomDialog optional = dialog();
        optional.show();
        touchOutside(optional);
        assertFalse(optional.isShowing());
        // Shown again after the outside touch closed it, so the back press is tested from a
        // showing state.
        optional.show();
        optional.onBackPressed();
        assertFalse(optional.isShowing());
    }

    @Test
    public void autoCloseClosesAfterTheButtonListener() {
        final CustomDialog staying = dialog();
        staying.show();
        // Without auto-close the primary listener runs but the dialog stays open.
        staying.findViewById(R.id.dialog_primary_button).performClick();
        assertTrue(staying.isShowing());

        // Being mandatory only blocks back presses and outside touches; with auto-close on, a
        // button click still closes the dialog.
        final CustomDialog closing = dialog().setAutoCloseAfterSelection(true).setMandatory(true);
        closing.show();
        closing.findViewById(R.id.dialog_secondary_button).performClick();
        assertFalse(closing.isShowing());
        // One entry per dialog in click order shows that each listener ran exactly once, including
        // the one whose click closed the dialog.
        assertEquals(List.of("primary", "secondary"), clicks);
    }
}
