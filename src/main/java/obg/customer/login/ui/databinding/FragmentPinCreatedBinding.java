/*
 * Binding for the PIN created screen. It looks up the icon, title, message and explore button by
 * id under the given root. inflate creates it from fragment_pin_created through DataBindingUtil,
 * and bind wraps a view that is already inflated.
 */
package obg.customer.login.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import obg.customer.login.ui.R;

public class FragmentPinCreatedBinding extends ViewDataBinding {
    public final ImageView pinCreatedIcon;
    public final TextView pinCreatedTitle;
    public final TextView pinCreatedMessage;
    public final Button pinCreatedExploreButton;

    FragmentPinCreatedBinding(View root) {
        super(root);
        pinCreatedIcon = root.findViewById(R.id.pin_created_icon);
        pinCreatedTitle = root.findViewById(R.id.pin_created_title);
        pinCreatedMessage = root.findViewById(R.id.pin_created_message);
        // findViewById returns null for an id that is not under the root, so a field is null if
        // bind is given another layout.
        pinCreatedExploreButton = root.findViewById(R.id.pin_created_explore_button);
    }

    public static FragmentPinCreatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pin_created, parent, attachToParent);
    }

    public static FragmentPinCreatedBinding bind(View root) {
        return new FragmentPinCreatedBinding(root);
    }
}
