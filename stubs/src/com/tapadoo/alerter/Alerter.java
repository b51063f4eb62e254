// Stand-in for the Alerter builder of the com.tapadoo:alerter library (a banner with icon, title
// and text laid over the top of an activity), which is not served here. It keeps the members the
// app calls: create, setIcon, setBackgroundColorRes, enableSwipeToDismiss, showIcon,
// enableIconPulse, setTitle, setText, setDuration and show. As in the library, create removes a
// banner that is still showing, and a shown banner goes away by itself after three seconds (or the
// duration set).
package com.tapadoo.alerter;

import android.app.Activity;
import android.view.ViewGroup;

public final class Alerter {

    private static final String TAG = "alerter.banner";

    private final ViewGroup decorView;
    private final Alert alert;

    private Alerter(Activity activity) {
        this.decorView = (ViewGroup) activity.getWindow().getDecorView();
        this.alert = new Alert(activity);
        this.alert.setTag(TAG);
    }

    /** A new banner for the activity; one still showing there is removed first. */
    public static Alerter create(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof Alert) {
                ((Alert) decor.getChildAt(i)).hide();
            }
        }
        return new Alerter(activity);
    }

    public Alert getAlert() {
        return alert;
    }

    public Alerter setIcon(int iconId) {
        alert.setIcon(iconId);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorResId) {
        alert.setAlertBackgroundColor(alert.getContext().getColor(colorResId));
        return this;
    }

    public Alerter enableSwipeToDismiss() {
        alert.enableSwipeToDismiss();
        return this;
    }

    public Alerter showIcon(boolean showIcon) {
        alert.showIcon(showIcon);
        return this;
    }

    /** Keeps the banner up for this many milliseconds instead of three seconds. */
    public Alerter setDuration(long milliseconds) {
        alert.setDuration(milliseconds);
        return this;
    }

    public Alerter enableIconPulse(boolean pulse) {
        alert.pulseIcon(pulse);
        return this;
    }

    public Alerter setTitle(int titleId) {
        alert.setTitle(titleId);
        return this;
    }

    public Alerter setTitle(CharSequence title) {
        alert.setTitle(title);
        return this;
    }

    public Alerter setText(int textId) {
        alert.setText(textId);
        return this;
    }

    public Alerter setText(CharSequence text) {
        alert.setText(text);
        return this;
    }

    /** Adds the banner at the top of the activity's window and starts its timer. */
    public Alert show() {
        decorView.addView(alert, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        alert.startTimer();
        return alert;
    }
}
