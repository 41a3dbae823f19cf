/*
 * Shows the web content in an activity by placing a WebViewFragment in the web_view_container,
 * passing on the game URL the intent carries.
 */
package obg.whitelabel.wrapper.main;

import android.app.Activity;
import android.os.Bundle;

import obg.whitelabel.wrapper.R;

/**
 * Hosts the {@link WebViewFragment}, handing it the game URL the splash passed on.
 */
public class WebViewActivity extends Activity
{
    /**
     * Intent extra key for the game URL, also used as the argument key inside WebViewFragment.
     */
    public static final String EXTRA_GAME_URL = "EXTRA_GAME_URL";

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // Only on first creation: after recreation the fragment manager brings back the fragment
        // it already holds, so adding again would stack a second one.
        if (savedInstanceState == null)
        {
            // getStringExtra returns null when the intent has no game URL, and the fragment then
            // loads the configured web endpoint.
            getFragmentManager().beginTransaction()
                    .add(R.id.web_view_container, WebViewFragment.newInstance(getIntent().getStringExtra(EXTRA_GAME_URL)))
                    .commit();
        }
    }
}
