package obg.common.ui.anim;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view from no height to its natural height (type 0, expand; the view is made visible) or
 * shrinks it to nothing (type 1, collapse; the view ends gone).
 */
public class ExpandCollapseAnimation extends Animation {

    private final View view;
    /**
     * 0 expands, and any other value collapses.
     */
    private final int type;
    private final int height;

    public ExpandCollapseAnimation(Activity activity, View view, int durationMs, int type) {
        this.view = view;
        this.type = type;
        setDuration(durationMs);
        // Measured against the screen width, since a gone view has no width of its own.
        view.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        height = view.getMeasuredHeight();
        if (type == 0) {
            // Starting at height 0 keeps the view from showing at full height once it is made
            // visible.
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The shown fraction goes 0 to 1 when expanding and 1 to 0 when collapsing. Example:
        // height 120 collapsing at 0.25 gives 90 px.
        final float shown = type == 0 ? interpolatedTime : 1 - interpolatedTime;
        if (interpolatedTime == 1) {
            // WRAP_CONTENT is restored at the end so later content changes resize the view. A
            // collapsed view is hidden by GONE instead.
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        } else {
            view.getLayoutParams().height = (int) (height * shown);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
