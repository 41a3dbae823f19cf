package obg.common.ui.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

    /**
     * Starts on the view, and returns, an animation that fades it out while moving it up by half
     * its height; the view stays faded out afterwards.
     */
    public Animation createFadeUpAnimation(View view, int durationMs) {
        final AnimationSet fadeUp = new AnimationSet(true);
        fadeUp.addAnimation(new AlphaAnimation(1f, 0f));
        // Uses the height at call time, so a view not yet laid out (height 0) fades without
        // moving. Example: 200 px moves up 100 px.
        fadeUp.addAnimation(new TranslateAnimation(0f, 0f, 0f, -view.getHeight() / 2f));
        fadeUp.setDuration(durationMs);
        fadeUp.setFillAfter(true);
        view.startAnimation(fadeUp);
        return fadeUp;
    }
}
