package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime's ViewDataBinding (androidx.databinding is not served).
 * A binding class for layout {@code fragment_foo.xml} is written by hand as the data binding
 * compiler would write it:
 * <ul>
 * <li>{@code public class FragmentFooBinding extends ViewDataBinding} in the package the callers
 * import, with a {@code public final} field per view with an id (id {@code @+id/email_input_layout}
 * gives field {@code emailInputLayout}); an {@code <include>} with an id is a field of the included
 * layout's own binding, made with that binding's {@code bind(view)}.</li>
 * <li>a constructor {@code FragmentFooBinding(View root)} calling {@code super(root)} and finding
 * the fields with {@code root.findViewById(...)}.</li>
 * <li>{@code public static FragmentFooBinding inflate(LayoutInflater inflater, ViewGroup parent,
 * boolean attachToParent)} returning {@code DataBindingUtil.inflate(inflater, R.layout.fragment_foo,
 * parent, attachToParent)}, and {@code public static FragmentFooBinding bind(View root)} returning
 * {@code new FragmentFooBinding(root)}.</li>
 * <li>{@link #getRoot()} is inherited; {@code setViewModel(model)} (where the layout has one) puts
 * the model's values into the views and, for a {@link BaseObservable} model, registers a callback
 * that puts them again on each change.</li>
 * <li>the layout's root view has {@code android:tag} set to the binding's fully qualified class name
 * (e.g. {@code android:tag="obg.customer.login.ui.databinding.FragmentFooBinding"}):
 * {@link DataBindingUtil} reads that tag and calls the class's static {@code bind(View)}.</li>
 * </ul>
 */
public abstract class ViewDataBinding
{
    private final View root;

    protected ViewDataBinding(View root)
    {
        this.root = root;
    }

    public View getRoot()
    {
        return root;
    }
}
