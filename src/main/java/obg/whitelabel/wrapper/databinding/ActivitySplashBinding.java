package obg.whitelabel.wrapper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_splash.xml, which has no views with an id.
 */
public class ActivitySplashBinding extends ViewDataBinding
{
    /**
     * Package-private, so code outside this package gets a binding only through bind.
     */
    ActivitySplashBinding(final View root)
    {
        super(root);
    }

    public static ActivitySplashBinding bind(final View root)
    {
        return new ActivitySplashBinding(root);
    }
}
