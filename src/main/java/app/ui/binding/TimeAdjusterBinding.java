package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrimex.brireza.ui.view.BrireZaTimeAdjuster;

import androidx.viewbinding.ViewBinding;

import app.addvehicle.ViewBindingFactory;

/**
 * Holds two BrireZaTimeAdjuster views. startAdjuster takes the first and endAdjuster the
 * second, so swapping the arguments swaps their roles.
 */
public final class TimeAdjusterBinding implements ViewBinding {
    public final View rootView;

    public final BrireZaTimeAdjuster startAdjuster;
    public final BrireZaTimeAdjuster endAdjuster;

    /** The names BrireZaStayAdjuster reads its two adjusters by: hours, then minutes. */
    public final BrireZaTimeAdjuster adjusterHours;
    public final BrireZaTimeAdjuster adjusterMinutes;

    public TimeAdjusterBinding(View view, BrireZaTimeAdjuster brireZaTimeAdjuster, BrireZaTimeAdjuster brireZaTimeAdjuster2) {
        this.rootView = view;
        this.startAdjuster = brireZaTimeAdjuster;
        this.endAdjuster = brireZaTimeAdjuster2;
        this.adjusterHours = this.startAdjuster;
        this.adjusterMinutes = this.endAdjuster;
    }

    /**
     * Inflates view_stay_adjuster into its BrireZaStayAdjuster. The layout is the view's own
     * content, so it is always added to the view, which must be the parent.
     */
    public static TimeAdjusterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (TimeAdjusterBinding) new ViewBindingFactory(10, inflater.getContext(), parent).invoke();
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
