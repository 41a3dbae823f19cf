/*
 * Drives the login activity through Robolectric against an ApiServer that is started before each
 * test and stopped after it. The checks cover what each screen shows and what ends up in the
 * shared preferences and the Session. Each test first reruns the app start with AppStart.restart.
 * start() then opens the activity and keeps it, along with its LoginContainerFragment, in fields
 * that the view helpers read. Server answers arrive asynchronously, so waits go through until(),
 * which idles the main looper before every check of its condition. The PIN tests share one path: a
 * password login, the PIN step, PIN creation, then a second login opened on its PIN tab.
 */
package obg.customer.login.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import obg.authentication.service.PINService;
import obg.authentication.service.Session;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.configuration.ConfigurationServiceImpl;
import obg.common.ui.navigation.NavigationTransaction;
import obg.customer.login.ui.R;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;
import obg.global.core.utils.ReflectionHelper;
import obg.whitelabel.wrapper.AppStart;
import obg.whitelabel.wrapper.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ApiServer;
import testutil.Await;

/**
 * Each login flow driven in the app's login activity, from its LoginContainerFragment, against the
 * API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    /**
     * The password the tests expect the server to accept for their accounts; the PIN tests also
     * check that it is stored next to the PIN.
     */
    private static final String PASSWORD = "Secret123";

    private ApiServer server;
    private SharedPreferences preferences;
    private LoginActivity activity;
    private LoginContainerFragment container;

    /**
     * The server starts before the restart. The preferences are fetched only after
     * AppStart.restart has reset the singletons and rerun the Application's onCreate, so the tests
     * write to the instance the fresh services use.
     */
    @Before
    public void setUp() throws Exception {
        server = new ApiServer().start();
        AppStart.restart();
        preferences = CustomerLoginUiDependencyProvider.get().sharedPreferences();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the login as the app does: its activity shows a login container.
     */
    private void start() {
        // setup() takes the activity through create, start and resume; the idle then lets pending
        // fragment transactions commit before screen() looks up main_content.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        // Assumes the activity's first screen is the container; any other fragment fails the test
        // here with a ClassCastException.
        container = (LoginContainerFragment) screen();
    }

    private void show(Fragment screen) {
        // Goes through the container's navigation controller, so start() must have run first.
        container.navigationController.setMainContent(new NavigationTransaction(screen));
        idle();
    }

    private void idle() {
        // The main looper is paused under Robolectric; idleFor moves its clock on by one second
        // and runs every message due by then, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Each poll idles before reading the condition, so callbacks that request threads posted to
     * the main looper run first; without that the condition would never change.
     */
    private void until(BooleanSupplier condition) {
        Await.until(() -> {
            idle();
            return condition.getAsBoolean();
        });
    }

    private Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * The generic return lets callers assign without a cast; a wrong view type surfaces as a
     * ClassCastException at the call site.
     */
    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Idles after the click so the work the click posted has run before the caller asserts.
     */
    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private void logIn(String email, String password) {
        ((TextView) view(R.id.email)).setText(email);
        ((TextView) view(R.id.password)).setText(password);
        click(R.id.login_button);
    }

    private String string(int id) {
        return activity.getString(id);
    }

    /**
     * Reads from the latest dialog, so it throws a NullPointerException when no dialog has been
     * shown.
     */
    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void loginReachesTheLobby() {
        // Records the PIN offer as already answered, so the successful login ends the activity
        // without a PIN step.
        preferences.edit().putBoolean(PINService.PIN_DECISION, false).apply();
        // Sets an org id and turns the flag on in the configuration singleton before start(), so
        // this login runs with that setting enabled.
        final ConfigurationService configuration = ReflectionHelper.singleton(ConfigurationServiceImpl.class);
        configuration.getConfig().setThreatmetrixOrgId("org");
        configuration.setThreatMetrixEnabledFlag(true);
        start();
        // Nothing is stored under PINService.PIN, so the PIN tab stays hidden.
        assertEquals(View.GONE, view(R.id.pin_tab).getVisibility());
        logIn("player@example.com", PASSWORD);
        until(activity::isFinishing);
    }

    private String error(int inputLayoutId) {
        // Takes the input layout's second child (index 1) as its error view; it returns null when
        // that child is missing or not visible, so an assertEquals against a message fails
        // whenever no error shows.
        final TextView error = (TextView) ((ViewGroup) view(inputLayoutId)).getChildAt(1);
        return error == null || error.getVisibility() != View.VISIBLE ? null : error.getText().toString();
    }

    private void untilNotification(int message) {
        until(() -> view(R.id.notification_frame).getVisibility() == View.VISIBLE
                && text(R.id.notification_title).equals(string(message)));
    }

    @Test
    public void emptyFieldsShowErrorsAndSendNothing() {
        start();
        click(R.id.login_button);
        assertEquals(string(R.string.customer_error_login_email), error(R.id.email_input_layout));
        assertEquals(string(R.string.customer_error_login_password), error(R.id.password_input_layout));
        // TYPE_CLASS_TEXT (0x1) or'd with TYPE_TEXT_VARIATION_PASSWORD (0x80) gives 0x81, so the
        // field still masks the password after the failed check.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((TextView) view(R.id.password)).getInputType());
        // An enabled tab and the button showing its normal title mean no request was started.
        assertTrue(view(R.id.password_tab).isEnabled());
        assertEquals(string(R.string.customer_container_title), text(R.id.login_button));
    }

    @Test
    public void wrongPasswordShowsTheNotification() {
        start();
        logIn("player@example.com", "wrong");
        untilNotification(R.string.customer_message_e_sessions_login_invalidcredentials);
        // The button text returns to the container title only once the request has ended, so this
        // waits for that.
        until(() -> text(R.id.login_button).equals(string(R.string.customer_container_title)));
        assertTrue(view(R.id.pin_tab).isEnabled());
    }

    @Test
    public void maxAttemptsShowTheLockDialogAndRemoveThePIN() {
        // Storing both a PIN and its password is what makes the PIN tab visible at start.
        preferences.edit().putString(PINService.PIN, "1234").putString(PINService.PASSWORD, PASSWORD).apply();
        start();
        assertEquals(View.VISIBLE, view(R.id.pin_tab).getVisibility());
        // Two wrong attempts each get the invalid-credentials notification; waiting for the button
        // to be enabled again keeps the next attempt from landing while the last one is still
        // running.
        for (int attempt = 0; attempt < 2; attempt++) {
            logIn("player@example.com", "wrong");
            untilNotification(R.string.customer_message_e_sessions_login_invalidcredentials);
            until(() -> view(R.id.login_button).isEnabled());
        }
        // The test expects the server to answer this third wrong attempt with the account lock.
        logIn("player@example.com", "wrong");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(string(R.string.customer_locked_account_title), dialogText(R.id.dialog_title));
        // The lock answer removes the stored PIN, which hides the PIN tab as well.
        assertFalse(container.pinService.hasPIN());
        assertEquals(View.GONE, view(R.id.pin_tab).getVisibility());

        // The secondary button closes the dialog and leaves the password tab usable.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_secondary_button).performClick();
        assertTrue(view(R.id.password_tab).isEnabled());
    }

    @Test
    public void errorsWithoutTheirOwnScreenShowTheirMessageInADialog() {
        start();
        // The server refuses this account's login type, and that error has no screen of its own.
        logIn("bankid@example.com", PASSWORD);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(string(R.string.customer_message_e_sessions_login_typenotallowed), dialogText(R.id.dialog_message));
        final Intent bankId = new Intent(Intent.ACTION_VIEW, Uri.parse("bankid:///?redirect=null"));
        // Without a registered resolver the intent would not resolve, and the primary button would
        // have nothing to open.
        canOpen(bankId);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_primary_button).performClick();
        assertTrue(view(R.id.password_tab).isEnabled());
        // Only the data URIs are compared, not the whole intent.
        assertEquals(bankId.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    private void canOpen(Intent intent) {
        // Builds a ResolveInfo naming one activity and registers it with the shadow package
        // manager, so queries for this exact intent return it.
        final ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.Main";
        viewer.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, viewer);
    }

    @Test
    public void noNetworkShowsTheNotification() {
        start();
        // A null active network makes the connectivity manager report no connection, so the login
        // shows the no-internet notification instead of calling the server.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        logIn("player@example.com", PASSWORD);
        untilNotification(R.string.customer_no_internet_connection);
    }

    @Test
    public void termsMustBeAcceptedBeforeTheLogin() {
        start();
        logIn("newterms@example.com", PASSWORD);
        // The login for this account is answered with terms to accept; the wait covers the terms
        // screen, its loaded text and the visible summary together, as they arrive at different
        // times.
        until(() -> screen() instanceof TermsAndConditionsFragment && text(R.id.text).contains("Play responsibly")
                && view(R.id.sga_updated_summary_text).getVisibility() == View.VISIBLE);
        assertTrue(text(R.id.sga_updated_text).contains("Swedish Gambling Authority"));
        // Accepting completes the pending login, which finishes the activity.
        click(R.id.btn_accept);
        until(activity::isFinishing);
    }

    @Test
    public void decliningTheTermsReturnsToTheLogin() {
        start();
        logIn("newterms@example.com", PASSWORD);
        until(() -> screen() instanceof TermsAndConditionsFragment);
        click(R.id.btn_decline);
        // Declining brings the container back without finishing the activity.
        assertTrue(screen() instanceof LoginContainerFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void readOnlyTermsHaveNoButtonsAndOpenTheirLinks() {
        start();
        // The terms screen built with newInstance() and shown directly has no login behind it, so
        // it shows no buttons.
        show(TermsAndConditionsFragment.newInstance());
        until(() -> text(R.id.text).contains("Full terms") && view(R.id.sga_updated_summary_text) != null);
        assertEquals(View.GONE, view(R.id.btn_accept).getVisibility());
        assertEquals(View.GONE, view(R.id.sga_updated_text).getVisibility());
        // The link is expected to point at the ApiServer's own address and port.
        final Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:18080/web/terms"));
        canOpen(link);
        final Spanned terms = (Spanned) ((TextView) view(R.id.text)).getText();
        // Calls onClick on the first ClickableSpan of the terms text directly, with the text view
        // as its argument.
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(view(R.id.text));
        assertEquals(link.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void resetPasswordValidatesTheEmailThenReturnsToAFreshLogin() {
        start();
        ((TextView) view(R.id.email)).setText("not-an-email");
        click(R.id.forgot_password_button);
        assertTrue(screen() instanceof ResetPasswordFragment);
        assertEquals("not-an-email", text(R.id.email));
        clickReset();
        // "not-an-email" fails validation and gets an input error rather than a notification.
        until(() -> string(R.string.customer_message_e_validation_emailaddress).equals(error(R.id.email_input_layout)));

        ((TextView) view(R.id.email)).setText("nobody@example.com");
        clickReset();
        // An unknown address reaches the server, which refuses it, so a notification appears
        // instead of an input error.
        untilNotification(R.string.customer_could_not_reset_pass);

        ((TextView) view(R.id.email)).setText("player@example.com");
        clickReset();
        until(() -> screen() instanceof ResetPasswordEmailSentFragment);
        // Back from the sent screen rebuilds the login: a new container (the container field is
        // stale from here on), the container title again and an empty back stack.
        click(R.id.btn_back);
        assertTrue(screen() instanceof LoginContainerFragment);
        assertEquals(string(R.string.customer_container_title), activity.getTitle().toString());
        assertTrue(screen() != container);
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aResetAnsweredAfterLeavingTheScreenChangesNothing() throws Exception {
        start();
        ((TextView) view(R.id.email)).setText("player@example.com");
        click(R.id.forgot_password_button);
        // Moves past the 2 s tap window first, so the tap below is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // No idle between the tap and the pop, so the reset screen is gone before its answer can
        // arrive.
        view(R.id.reset_password).performClick();
        activity.getFragmentManager().popBackStackImmediate();
        // The answer arrives as a message for the main looper within this half second.
        for (int wait = 0; wait < 25; wait++) {
            // A real sleep, as the answer comes from another thread; each idle then runs whatever
            // it has posted by that time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The late answer must not move the activity off the login container.
        assertTrue(screen() instanceof LoginContainerFragment);
    }

    /**
     * Taps closer than 2 s apart count once.
     */
    private void clickReset() {
        // Advances the looper clock by 3 s, one more second than that window, so consecutive
        // resets in a test each count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(R.id.reset_password);
    }

    /**
     * Logs in with the password and reaches the PIN step.
     */
    private void logInToThePINStep() {
        start();
        logIn("player@example.com", PASSWORD);
        // The PIN step appears only when no PIN decision is stored, which holds after
        // AppStart.restart on fresh preferences.
        until(() -> view(R.id.enable_pin_step).getVisibility() == View.VISIBLE);
    }

    private void createPIN(String pin) {
        ((TextView) view(R.id.new_pin)).setText(pin);
        click(R.id.create_pin_button);
        // Creating the PIN is asynchronous, so this waits for the PINCreatedFragment to replace
        // the login.
        until(() -> screen() instanceof PINCreatedFragment);
    }

    @Test
    public void aPINCreatedAfterTheLoginIsStoredAndHandedToPINCreated() {
        logInToThePINStep();
        click(R.id.create_pin_button);
        // An empty PIN is refused on the spot with an input error.
        assertEquals(string(R.string.customer_error_login_pin), error(R.id.new_pin_input_layout));
        createPIN("2468");
        assertEquals("2468", preferences.getString(PINService.PIN, null));
        // The password from the login is stored next to the PIN; the PIN login relies on both
        // being there.
        assertEquals(PASSWORD, preferences.getString(PINService.PASSWORD, null));
        assertEquals("2468", screen().getArguments().getString("pin"));
        assertEquals(string(R.string.customer_createdpin_titlelabel_text), text(R.id.pin_created_title));
        // Back is absorbed on the PIN-created screen; only the explore button finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(R.id.pin_created_explore_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notNowIsRememberedAndTheNextLoginShowsNoPINStep() {
        logInToThePINStep();
        click(R.id.not_now_button);
        assertTrue(activity.isFinishing());
        // The default of true passed to getBoolean makes this prove that false was actually
        // written.
        assertFalse(preferences.getBoolean(PINService.PIN_DECISION, true));
        // A second login in the same test shares the server and preferences, so the stored
        // decision carries over to it.
        start();
        logIn("player@example.com", PASSWORD);
        until(activity::isFinishing);
        assertEquals(View.GONE, view(R.id.enable_pin_step).getVisibility());
    }

    private String sessionToken() {
        // Read before and after a PIN or biometric login to prove that the new login produced a
        // different session token.
        return ReflectionHelper.singleton(Session.class).getSessionToken();
    }

    /**
     * Opens a new login on its PIN tab, once a PIN exists.
     */
    private void startOnThePINTab() {
        start();
        click(R.id.pin_tab);
        // The PIN tab swaps the container's child tab content for a LoginPINFragment.
        assertTrue(container.getChildFragmentManager().findFragmentById(R.id.login_tab_content) instanceof LoginPINFragment);
    }

    @Test
    public void theRightPINLogsIn() {
        logInToThePINStep();
        createPIN("2468");
        // The token from the password login, so the final check can tell the PIN login produced a
        // new one.
        final String passwordSession = sessionToken();
        startOnThePINTab();
        ((TextView) view(R.id.pin)).setText("2468");
        click(R.id.pin_login_button);
        until(activity::isFinishing);
        assertTrue(sessionToken() != null && !sessionToken().equals(passwordSession));
    }

    @Test
    public void anEmptyOrWrongPINShowsItsErrorAndSendsNoRequest() throws Exception {
        logInToThePINStep();
        createPIN("2468");
        final String passwordSession = sessionToken();
        startOnThePINTab();
        click(R.id.pin_login_button);
        assertEquals(string(R.string.customer_error_login_pin), error(R.id.pin_input_layout));
        ((TextView) view(R.id.pin)).setText("1357");
        click(R.id.pin_login_button);
        untilNotification(R.string.customer_error_login_wrong_pin);
        // Gives any late answer 300 ms of real time and an idle to arrive, so the token check
        // below cannot pass too early.
        Thread.sleep(300);
        idle();
        assertEquals(passwordSession, sessionToken());
        assertFalse(activity.isFinishing());
    }

    private void enableBiometrics() {
        // Turns on both the configuration flag, through the container's service, and the
        // BiometricManager shadow's ability to authenticate; these tests always set the two
        // together.
        container.configurationService.setBiometricLoginEnabledFlag(true);
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
    }

    @Test
    public void pinCreatedRegistersBiometricsWhenEnabled() {
        logInToThePINStep();
        enableBiometrics();
        createPIN("2468");
        // While the biometric prompt is pending, the screen asks for it and hides the explore
        // button.
        assertEquals(string(R.string.customer_createdpin_titlelabel_text_biometric_enable), text(R.id.pin_created_title));
        assertEquals(View.GONE, view(R.id.pin_created_explore_button).getVisibility());
        // Completes the prompt that PINCreatedFragment opened.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals(string(R.string.customer_createdpin_titlelabel_text_biometric_success), text(R.id.pin_created_title));
        assertEquals(View.VISIBLE, view(R.id.pin_created_explore_button).getVisibility());
        // A successful scan stores the PIN under the biometric key.
        assertEquals("2468", preferences.getString(PINService.BIOMETRIC, null));
    }

    @Test
    public void aSuccessfulBiometricScanLogsIn() {
        logInToThePINStep();
        enableBiometrics();
        createPIN("2468");
        // Registers biometrics first, so the PIN tab below opens a biometric prompt of its own.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        final String passwordSession = sessionToken();
        startOnThePINTab();
        // This second success answers the prompt opened by the PIN tab.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        until(activity::isFinishing);
        assertTrue(sessionToken() != null && !sessionToken().equals(passwordSession));
    }

    @Test
    public void aFailedBiometricScanIsNotOfferedAgain() {
        start();
        enableBiometrics();
        final PINCreatedFragment pinCreated = new PINCreatedFragment();
        // An empty Bundle shows the screen without a PIN, directly on the fresh login.
        pinCreated.setArguments(new Bundle());
        show(pinCreated);
        // A lockout error ends the prompt without registering anything.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "locked");
        idle();
        assertEquals(string(R.string.customer_createdpin_titlelabel_text), text(R.id.pin_created_title));
        assertEquals(View.VISIBLE, view(R.id.pin_created_explore_button).getVisibility());

        // A second PIN-created screen, this one with no arguments at all, still shows the plain
        // title, so biometrics are not offered again.
        show(new PINCreatedFragment());
        assertEquals(string(R.string.customer_createdpin_titlelabel_text), text(R.id.pin_created_title));
    }
}
