package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import app.util.compat.MultiTypeHolder;
import card.CardLayoutBinding;

/**
 * Binding of the parking panel (ParkingFragment), assembled by hand in its onViewCreated: the
 * opt-in chip, the call-to-action card and the parked title block.
 */
public final class ParkingFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Chip optInChip;
    public final ConstraintLayout rootLayout;
    public final CardLayoutBinding cardLayout;
    public final MultiTypeHolder parkedTitleLayout;

    public ParkingFragmentBinding(ConstraintLayout rootView, Chip optInChip, ConstraintLayout rootLayout,
                                  CardLayoutBinding cardLayout, MultiTypeHolder parkedTitleLayout) {
        this.rootView = rootView;
        this.optInChip = optInChip;
        this.rootLayout = rootLayout;
        this.cardLayout = cardLayout;
        this.parkedTitleLayout = parkedTitleLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
