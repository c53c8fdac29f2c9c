/*
 * Walks the round trip from the phone login to the country list and back with Robolectric
 * controllers instead of real navigation. The click's result request is captured, the country
 * screen is built from that same intent, and its result is fed back by hand. Between the two
 * steps, a search term must shrink the list to one row. Tapping that row must return RESULT_OK
 * with an intent that the login screen then shows as the country name and its code.
 */
package com.dratavan.selnerex.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone login's country row opens the country list; a search narrows it and the pick comes back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CountryPickTest {

    @BeforeClass
    public static void start() throws IOException {
        AccountTestSupport.startServer();
    }

    @Before
    public void host() {
        SignedInSupport.host();
    }

    @AfterClass
    public static void stop() {
        AccountTestSupport.stopServer();
    }

    @Test
    public void searchedCountryComesBackToTheLogin() {
        PhoneLoginActivity phoneLogin = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        phoneLogin.findViewById(R.id.cl_country).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(phoneLogin).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), asked.intent.getComponent().getClassName());
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, asked.intent).setup().get();
        RecyclerView list = countries.findViewById(R.id.rv_content);
        // The list loads asynchronously under the paused looper, so this waits for all five
        // entries; otherwise the filtered count below would be measured against an empty list.
        idleUntil(() -> list.getAdapter().getItemCount() == 5);

        ((EditText) countries.findViewById(R.id.edt_search)).setText("96");
        assertEquals(1, list.getAdapter().getItemCount());
        // Measure and layout give the RecyclerView a size so it binds its first row; without them
        // getChildAt(0) has no view to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(countries).getResultCode());
        Intent picked = shadowOf(countries).getResultIntent();
        // The same request intent goes back with the result so the login's result handling matches
        // it to the request it made.
        shadowOf(phoneLogin).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        assertTrue(shownText(phoneLogin.getWindow().getDecorView(), "Saudi Arabia") != null);
        assertTrue(shownText(phoneLogin.getWindow().getDecorView(), "966") != null);
    }
}
