package app.ui.binding;

import android.view.View;

import com.belrimex.brireza.ui.view.BrireZaTimeAdjuster;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two BrireZaTimeAdjuster views. startAdjuster takes the first and endAdjuster the
 * second, so swapping the arguments swaps their roles.
 */
public final class TimeAdjusterBinding implements ViewBinding {
    public final View rootView;

    public final BrireZaTimeAdjuster startAdjuster;
    public final BrireZaTimeAdjuster endAdjuster;

    public TimeAdjusterBinding(View view, BrireZaTimeAdjuster brireZaTimeAdjuster, BrireZaTimeAdjuster brireZaTimeAdjuster2) {
        this.rootView = view;
        this.startAdjuster = brireZaTimeAdjuster;
        this.endAdjuster = brireZaTimeAdjuster2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
