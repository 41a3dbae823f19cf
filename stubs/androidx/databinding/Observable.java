package androidx.databinding;

/**
 * Stand-in for the data binding runtime's Observable: what a binding listens to on a view model.
 */
public interface Observable
{
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback
    {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
