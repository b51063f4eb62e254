package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import app.parking.UserPrefs;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.HelpActivity;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.WebViewActivity;
import com.belrimex.brireza.ui.profile.MenuPrivacyActivity;
import org.junit.Test;

/** J27: the toolbar info button opens help; FAQ and terms open the web view, privacy toggles analytics. */
public class J27HelpTest extends JobTest {

    @Test
    public void helpOpensFaqTermsAndPrivacyWhichStoresTheAnalyticsChoice() throws Exception {
        MainActivity main = launch(MainActivity.class);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens the shell opens on its own (onboarding) are not part of this job
        }
        click(main, R.id.btn_info);
        Activity help = followStarted();
        assertEquals(HelpActivity.class, help.getClass());

        click(help, R.id.faqLayout);
        Intent faq = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(help.getString(R.string.faq), faq.getStringExtra("title"));
        assertTrue(faq.getStringExtra("url").endsWith("frequently-asked-questions"));

        click(help, R.id.terms_cell);
        Intent terms = shadowOf(app()).peekNextStartedActivity();
        assertEquals(help.getString(R.string.service_terms_and_conditions), terms.getStringExtra("title"));
        Activity web = followStarted();
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals(terms.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(2131297678)).getLastLoadedUrl());

        click(help, R.id.privacy_cell);
        Activity privacy = followStarted();
        assertEquals(MenuPrivacyActivity.class, privacy.getClass());
        CompoundButton consent = privacy.findViewById(R.id.switch_consent);
        assertEquals(false, consent.isChecked());
        consent.performClick();
        assertTrue(UserPrefs.INSTANCE.getPreferences().getBoolean("analyticsEnabled", false));
        assertTrue(UserPrefs.INSTANCE.getPreferences().getBoolean("hasSeenPrivacyScreen", false));
    }
}
