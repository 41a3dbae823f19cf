package obg.common.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationFactory {

    /**
     * Returns, not started, an animation that fades the view out while moving it up by half its
     * height.
     */
    public Animator createFadeUpAnimation(View view, int durationMs) {
        final AnimatorSet fadeUp = new AnimatorSet();
        fadeUp.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -view.getHeight() / 2f));
        fadeUp.setDuration(durationMs);
        return fadeUp;
    }
}
