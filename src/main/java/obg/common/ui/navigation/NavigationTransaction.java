package obg.common.ui.navigation;

import android.app.Fragment;

/**
 * A screen change for {@link NavigationController}: the fragment, whether it goes on the back
 * stack, its animator resources, and its transaction actions: the FragmentManager pop flags used
 * when it closes the screens before it (1, POP_BACK_STACK_INCLUSIVE, closes the first one too).
 */
public class NavigationTransaction {

    /**
     * The only required part. The rest default to no back stack, no animations (0), and flags 0,
     * which keep the first screen.
     */
    final Fragment fragment;
    boolean addToBackStack;
    int enterAnimation;
    int exitAnimation;
    int transactionActions;

    public NavigationTransaction(Fragment fragment) {
        this.fragment = fragment;
    }

    public NavigationTransaction addToBackStack(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;
        return this;
    }

    public NavigationTransaction enterAnimation(int enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public NavigationTransaction exitAnimation(int exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    /**
     * Read only by startSubNavigationAndCloseAllInstance, and setMainContent ignores it.
     */
    public NavigationTransaction setTransactionActions(int transactionActions) {
        this.transactionActions = transactionActions;
        return this;
    }
}
