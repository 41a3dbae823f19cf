/*
 * Shows the confirmation screen after a PIN has been created and, when the feature and the device
 * allow it, starts biometric registration for that PIN. onCreateView chooses between the plain and
 * the biometric texts. The BiometricAuthManager callbacks later swap the texts again and reveal
 * the explore button, which closes the activity. A failed registration is stored in shared
 * preferences under "disableBiometric", so later visits to this screen skip the biometric branch.
 */
package obg.customer.login.ui.fragment;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.global.ui.fragment.BaseFragment;
import com.joanzapata.iconify.IconDrawable;

import obg.common.core.configuration.ConfigurationService;
import obg.common.ui.iconify.iconfont.IconFont;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.theme.ThemeFactory;
import obg.common.ui.theme.model.ColorSchemeType;
import obg.customer.login.ui.R;
import obg.customer.login.ui.databinding.FragmentPinCreatedBinding;
import obg.customer.login.ui.feature.BiometricAuthManager;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;
import obg.customer.login.ui.utils.BiometricCheckUtil;

public class PINCreatedFragment extends BaseFragment implements BiometricAuthManager.Callback {

    ConfigurationService configurationService;
    ThemeFactory themeFactory;
    NavigationController navigationController;
    SharedPreferences sharedPreferences;
    Application application;

    private FragmentPinCreatedBinding binding;
    private BiometricAuthManager biometricAuthManager;
    /**
     * Read from configuration on each onCreateView call. It also decides whether the fragment
     * instance is retained.
     */
    private boolean isBiometricLoginEnabled;


    {
        // Runs during construction, before any lifecycle method, so the injected fields above are
        // set by the time onCreateView reads them.
        CustomerLoginUiDependencyProvider.get().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isBiometricLoginEnabled = configurationService.getConfig().isBiometricLoginEnabled();

        if (isBiometricLoginEnabled) {
            // A retained instance keeps biometricAuthManager across configuration changes. That is
            // why the null check further down can reuse an existing manager instead of creating a
            // second one.
            setRetainInstance(true);
        }
        binding = FragmentPinCreatedBinding.inflate(inflater, container, false);
        binding.pinCreatedIcon.setImageDrawable(new IconDrawable(getActivity(), IconFont.pin_successful)
                .color(themeFactory.getColor(ColorSchemeType.Dialog002.name()))
                .alpha(themeFactory.getColorAlpha(ColorSchemeType.Dialog002.name()))
                .sizeRes(R.dimen.pin_successful));
        binding.pinCreatedExploreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        navigationController.setToolbarVisibility(View.GONE, R.anim.slide_top_out);

        // All three checks must pass: the feature flag is on, no earlier failure is stored (a
        // missing key counts as false), and the device can authenticate. Otherwise the texts and
        // the explore button stay as the layout inflated them.
        if (isBiometricLoginEnabled && !sharedPreferences.getBoolean("disableBiometric", false)
                && BiometricCheckUtil.canAuthenticateViaBiometric(application)) {
            binding.pinCreatedTitle.setText(R.string.customer_createdpin_titlelabel_text_biometric_enable);
            binding.pinCreatedMessage.setText(R.string.customer_createdpin_bodylabel_text_biometric_enable);
            // Stays hidden until one of the callbacks below reports an outcome. The scanner is
            // opened only when arguments exist, and a missing "pin" key passes null.
            binding.pinCreatedExploreButton.setVisibility(View.GONE);
            Bundle bundle = getArguments();
            if (bundle != null) {
                String pinString = bundle.getString("pin", null);
                if (biometricAuthManager == null) {
                    biometricAuthManager = new BiometricAuthManager();
                }
                biometricAuthManager.openBiometricScanner(this, pinString);
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume rather than once in onCreateView.
        blockBackButton();
    }

    @Override
    public void onBiometricAuthenticationRegistered() {
        binding.pinCreatedTitle.setText(R.string.customer_createdpin_titlelabel_text_biometric_success);
        binding.pinCreatedMessage.setText(R.string.customer_createdpin_bodylabel_text_biometric_success);
        binding.pinCreatedExploreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBiometricAuthenticationError() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Storing the flag makes the check in onCreateView fail on later visits. apply writes
        // asynchronously, so this method does not wait for the disk.
        editor.putBoolean("disableBiometric", true);
        editor.apply();
        binding.pinCreatedTitle.setText(R.string.customer_createdpin_titlelabel_text);
        binding.pinCreatedMessage.setText(R.string.customer_createdpin_bodylabel_text);
        binding.pinCreatedExploreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBiometricAuthenticationSuccess(String passwordString) {
    }
}
