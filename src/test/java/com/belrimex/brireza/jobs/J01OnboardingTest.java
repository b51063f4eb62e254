package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import app.parking.UserPrefs;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.onboarding.OnBoardingActivity;
import com.belrimex.brireza.ui.signup.SplashPrivacyActivity;
import com.belrimex.brireza.ui.splash.SplashActivity;
import org.junit.Test;

/** J1: first run - splash, main shell with onboarding on top, privacy screen, analytics choice; skipped, the shell shows its tabs. */
public class J01OnboardingTest extends JobTest {

    @Test
    public void firstRunShowsOnboardingThenPrivacyAndStoresTheChoice() throws Exception {
        launch(SplashActivity.class);
        assertTrue(waitUntil(() -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null));
        // Main is started first and onboarding on top of it; the latest start comes first here.
        Activity onboarding = followStarted();
        assertEquals(OnBoardingActivity.class, onboarding.getClass());
        Intent shell = nextStarted();
        assertEquals(MainActivity.class.getName(), shell.getComponent().getClassName());
        assertTrue(UserPrefs.INSTANCE.getPreferences().getBoolean("hasSeenOnBoarding", false));

        click(onboarding, R.id.image_close_button);
        assertTrue(onboarding.isFinishing());
        Activity privacy = followStarted();
        assertEquals(SplashPrivacyActivity.class, privacy.getClass());

        click(privacy, R.id.reject);
        assertEquals(false, UserPrefs.INSTANCE.getPreferences().getBoolean("analyticsEnabled", true));

        // Onboarding skipped, the shell shows (the travel tab's get-started screen) with its tabs; another tab opens.
        MainActivity main = launch(MainActivity.class, shell);
        assertTrue(main.findViewById(R.id.home_bottom_navigation).isShown());
        openTab(main, R.id.accountFragment);
    }
}
