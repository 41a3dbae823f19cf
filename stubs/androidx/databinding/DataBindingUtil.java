package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for the data binding runtime's DataBindingUtil: inflates a layout and binds its root
 * through the binding class that the root's tag names (see {@link ViewDataBinding}).
 */
public class DataBindingUtil
{
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent)
    {
        final View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId)
    {
        activity.setContentView(layoutId);
        return bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root)
    {
        try
        {
            // Finds the binding through the class named in the root's tag, where the library
            // resolves it from its generated mapper by layout id.
            return (T) Class.forName((String) root.getTag()).getMethod("bind", View.class).invoke(null, root);
        }
        catch (InvocationTargetException e)
        {
            throw new RuntimeException(e.getCause());
        }
        catch (ReflectiveOperationException | RuntimeException e)
        {
            throw new IllegalArgumentException("Layout root tag names no binding class: " + root.getTag(), e);
        }
    }
}
