package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data binding runtime's BaseObservable: a view model extends it and calls
 * notifyChange() when its values change, so the bindings it is set on update their views.
 */
public class BaseObservable implements Observable
{
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback)
    {
        callbacks.add(callback);
    }

    public void notifyChange()
    {
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks))
        {
            callback.onPropertyChanged(this, 0);
        }
    }
}
