/*
 * Animates a button through three states and reports each finished step to a
 * LoadingButtonStateListener, which must be set before either of the first two animations ends.
 * doLoadingAnimation saves the label, layout width and measured width, then narrows the button.
 * doExitAnimation scales it up and fades it out. doRevertAnimation uses the saved values to
 * restore it. Every animation goes through run, which keeps the current one in animator, so
 * starting one always cancels the one before it without notifying the listener.
 */
package obg.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Button that shrinks to a loading state and then tells its listener (onLoadingButtonMinimized),
 * grows out of sight on exit and then tells its listener (onLoadingButtonExit), and reverts to
 * its label. A cancelled animation tells nothing.
 */
public class ThemedLoadingButton extends Button {

    private static final int ANIMATION_MS = 300;

    private LoadingButtonStateListener stateListener;
    /**
     * The one animation in progress, or null; run replaces it and cancelAnimation clears it.
     */
    private Animator animator;
    /**
     * Non-null only between doLoadingAnimation and the end of a revert, so it also serves as the
     * loading flag that doRevertAnimation checks.
     */
    private CharSequence label;
    /**
     * The layout width parameter before loading, which may be a constant such as MATCH_PARENT
     * rather than pixels; it is restored once the button has grown back.
     */
    private int layoutWidth;
    /**
     * Measured pixel width before loading, the width the revert animation grows back to.
     */
    private int fullWidth;

    public ThemedLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateListener(LoadingButtonStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void doLoadingAnimation() {
        label = getText();
        layoutWidth = getLayoutParams().width;
        fullWidth = getWidth();
        setText(null);
        setEnabled(false);
        // Width animates from the full width down to the height: a 600 by 120 px button ends 120
        // px wide, a square.
        run(resize(fullWidth, getHeight()), new Runnable() {
            @Override
            public void run() {
                stateListener.onLoadingButtonMinimized();
            }
        });
    }

    public void doExitAnimation() {
        final AnimatorSet exit = new AnimatorSet();
        exit.playTogether(ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 3f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 3f),
                ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f));
        run(exit, new Runnable() {
            @Override
            public void run() {
                stateListener.onLoadingButtonExit();
            }
        });
    }

    /**
     * Grows the button back to its label; does nothing when it is not loading.
     */
    public void doRevertAnimation() {
        if (label == null) {
            return;
        }
        // Stops a running loading or exit animation first, so its end callback cannot fire after
        // the revert has begun.
        cancelAnimation();
        // Undoes any scale and fade left over from the exit animation.
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        run(resize(getWidth(), fullWidth), new Runnable() {
            @Override
            public void run() {
                // Puts back the original layout width, so later layouts stop using the fixed pixel
                // width written by the last frame.
                getLayoutParams().width = layoutWidth;
                requestLayout();
                setText(label);
                label = null;
                setEnabled(true);
            }
        });
    }

    public void cancelAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise still run the step's callback.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private ValueAnimator resize(int fromWidth, int toWidth) {
        final ValueAnimator resize = ValueAnimator.ofInt(fromWidth, toWidth);
        resize.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated width into the layout params and asks for a new
                // layout.
                getLayoutParams().width = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        return resize;
    }

    private void run(Animator next, final Runnable onEnd) {
        cancelAnimation();
        animator = next;
        next.setDuration(ANIMATION_MS);
        next.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before onEnd runs, so that an animation started from inside onEnd stays
                // recorded.
                animator = null;
                onEnd.run();
            }
        });
        next.start();
    }

    public interface LoadingButtonStateListener {
        void onLoadingButtonMinimized();

        void onLoadingButtonExit();
    }
}
