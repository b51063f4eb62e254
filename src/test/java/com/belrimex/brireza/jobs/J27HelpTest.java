package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import app.parking.UserPrefs;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.HelpActivity;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.WebViewActivity;
import com.belrimex.brireza.ui.profile.MenuPrivacyActivity;
import org.junit.Test;

/** J27: from the launcher, the Account tab's toolbar info button opens help; FAQ and terms open the web view, privacy toggles analytics. */
public class J27HelpTest extends JobTest {

    @Test
    public void helpOpensFaqTermsAndPrivacyWhichStoresTheAnalyticsChoice() throws Exception {
        // Starting state: a signed-up device (J2).
        registeredDeviceWithAccount("0871230027", "271D2727", "hana.help@example.com", "help-me-27");
        MainActivity main = startMain();
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens the shell opens on its own (onboarding) are not part of this job
        }
        // The shell's toolbar, with its info button, shows on the Offers and Account tabs only.
        View info = main.binding.getToolbar().getBtnInfo();
        assertFalse(info.isShown());
        openTab(main, R.id.accountFragment);
        tapShown(info);
        Activity help = followStarted();
        assertEquals(HelpActivity.class, help.getClass());

        tapShown(help.findViewById(R.id.faqLayout));
        Intent faq = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(help.getString(R.string.faq), faq.getStringExtra("title"));
        assertTrue(faq.getStringExtra("url").endsWith("frequently-asked-questions"));

        tapShown(help.findViewById(R.id.terms_cell));
        Intent terms = shadowOf(app()).peekNextStartedActivity();
        assertEquals(help.getString(R.string.service_terms_and_conditions), terms.getStringExtra("title"));
        Activity web = followStarted();
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals(terms.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(2131297678)).getLastLoadedUrl());

        tapShown(help.findViewById(R.id.privacy_cell));
        Activity privacy = followStarted();
        assertEquals(MenuPrivacyActivity.class, privacy.getClass());
        // The consent explained, above and below the switch.
        assertEquals(privacy.getString(R.string.privacy_analytics_consent), ((TextView) privacy.findViewById(R.id.text_consent)).getText().toString());
        String notice = ((TextView) privacy.findViewById(R.id.text_notice)).getText().toString();
        assertTrue(notice, notice.contains("analytics") && notice.endsWith(privacy.getString(R.string.about_us) + "."));
        CompoundButton consent = privacy.findViewById(R.id.switch_consent);
        assertEquals(false, consent.isChecked());
        consent.performClick();
        assertTrue(UserPrefs.INSTANCE.getPreferences().getBoolean("analyticsEnabled", false));
        assertTrue(UserPrefs.INSTANCE.getPreferences().getBoolean("hasSeenPrivacyScreen", false));
    }
}
