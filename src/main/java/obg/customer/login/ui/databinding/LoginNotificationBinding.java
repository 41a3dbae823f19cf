/*
 * Binding for the notification shown on the login screens: its frame and its title, found by id
 * under the root passed to bind. Other bindings pass their included notification view as that
 * root.
 */
package obg.customer.login.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import obg.customer.login.ui.R;

public class LoginNotificationBinding extends ViewDataBinding {
    public final View notificationFrame;
    public final TextView notificationTitle;

    LoginNotificationBinding(View root) {
        super(root);
        notificationFrame = root.findViewById(R.id.notification_frame);
        notificationTitle = root.findViewById(R.id.notification_title);
    }

    public static LoginNotificationBinding bind(View root) {
        return new LoginNotificationBinding(root);
    }
}
