/*
 * Keeps a reference to the current activity through the application's lifecycle callbacks and
 * applies every navigation request to it. Fragment changes share commit, which clears the
 * back-pressed action before replacing the content fragment, and the back-pressed action itself is
 * stored on the activity. The navigation methods need a current activity: between the destruction
 * of the current one and the next create or resume the field is null.
 */
package obg.common.ui.navigation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Toolbar;

import com.joanzapata.iconify.IconDrawable;

import obg.common.ui.R;
import obg.common.ui.activity.BaseActivity;
import obg.common.ui.anim.ExpandCollapseAnimation;
import obg.common.ui.iconify.iconfont.IconFont;

/**
 * Navigates within the activity that currently hosts the screens (the last one created or
 * resumed). Screens go into its {@code @id/main_content} container through its FragmentManager;
 * the toolbar calls act on its {@code @id/toolbar} (an android.widget.Toolbar) and
 * {@code @id/app_bar} views when it has them. A back-pressed action lasts until the next
 * navigation.
 */
public class NavigationController implements Application.ActivityLifecycleCallbacks {

    private static final int APP_BAR_ANIMATION_MS = 300;

    private Activity activity;

    public NavigationController(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void setMainContent(NavigationTransaction transaction) {
        commit(activity.getFragmentManager(), transaction);
    }

    /**
     * Closes every screen on the back stack (the first one too when the transaction actions say
     * so), then shows the transaction's screen.
     */
    public void startSubNavigationAndCloseAllInstance(NavigationTransaction transaction) {
        final FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Pops back to the first entry; flags 0 keep it, POP_BACK_STACK_INCLUSIVE removes it.
            // Example: stack [A, B, C] becomes [A] or empty.
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), transaction.transactionActions);
        }
        // The pop is only queued, so this replace runs after it.
        commit(fragmentManager, transaction);
    }

    public void popBackStack() {
        setBackPressedAction(null);
        activity.getFragmentManager().popBackStack();
    }

    private void commit(FragmentManager fragmentManager, NavigationTransaction transaction) {
        // Cleared so a back override set by the leaving screen doesn't apply to the new one.
        setBackPressedAction(null);
        // Zero animator resources mean no animation; replace removes what the container held.
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                .setCustomAnimations(transaction.enterAnimation, transaction.exitAnimation)
                .replace(R.id.main_content, transaction.fragment);
        if (transaction.addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        // commit is asynchronous and throws IllegalStateException once the activity's state is
        // saved.
        fragmentTransaction.commit();
    }

    /**
     * Casts the current activity to BaseActivity, so any other activity throws ClassCastException.
     */
    public void setBackPressedAction(Runnable backPressedAction) {
        ((BaseActivity) activity).setBackPressedAction(backPressedAction);
    }

    /**
     * Runs the animator resource on the toolbar, which ends with the given visibility.
     */
    public void setToolbarVisibility(final int visibility, int animatorRes) {
        final View toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        final Animator animator = AnimatorInflater.loadAnimator(activity, animatorRes);
        animator.setTarget(toolbar);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Applied at the end so a hiding animation stays visible while it plays.
                toolbar.setVisibility(visibility);
            }
        });
        // Shown first, so an animator that reveals a gone toolbar is seen.
        toolbar.setVisibility(View.VISIBLE);
        animator.start();
    }

    public void setToolbarIcon(IconFont icon) {
        final Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // IconDrawable draws the font icon, sized for the action bar.
            toolbar.setNavigationIcon(new IconDrawable(activity, icon).actionBarSize());
        }
    }

    public void setToolbarUpAction(final Runnable upAction) {
        final Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upAction.run();
                }
            });
        }
    }

    /**
     * Shows (expanded) or hides the app bar, growing or shrinking it when animated.
     */
    public void expandAppBar(boolean expanded, boolean animate) {
        final View appBar = activity.findViewById(R.id.app_bar);
        // Nothing happens when the bar already matches: visible and expanded, or not visible and
        // collapsed; an invisible bar counts as collapsed.
        if (appBar == null || (appBar.getVisibility() == View.VISIBLE) == expanded) {
            return;
        }
        if (animate) {
            // Type 0 grows the bar, type 1 shrinks it.
            appBar.startAnimation(new ExpandCollapseAnimation(activity, appBar, APP_BAR_ANIMATION_MS, expanded ? 0 : 1));
        } else {
            appBar.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on resume too, so returning to an earlier activity makes it current again.
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity clears the field; destroying one in the background leaves it
        // set.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
