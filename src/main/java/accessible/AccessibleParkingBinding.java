package accessible;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrimex.brireza.R;

/**
 * Binding of the content of one card of the parking start carousel (the view included at
 * R.id.parking_pass_include in R.layout.card_item): a vehicle, a parking pass, the fleet entry,
 * the add-vehicle entry or the once-off parking that has started. ParkingMenuViewHolder shows the
 * views each kind needs; ParkingMenuAdapter fills them in.
 */
public final class AccessibleParkingBinding implements ViewBinding {
    private final View rootView;
    /** The vehicle's colour picture, or the fleet picture. */
    public final AppCompatImageView ivCar;
    /** The vehicle label, or the zone of a pass. */
    public final AppCompatTextView tvVehicleLabel;
    /** The vehicle plate, also the plate of a pass. */
    public final AppCompatTextView tvVehiclePlate;
    /** The add or manage vehicles icon. */
    public final AppCompatImageView ivIcon;
    /** The fleet or add/manage vehicles title. */
    public final AppCompatTextView tvAdditionalText;
    /** The ticket type of a pass. */
    public final AppCompatTextView tvPassTitle;
    /** The action arrow of a vehicle card. */
    public final AppCompatImageView ivAction;
    /** The message shown once a once-off parking session has started. */
    public final AppCompatTextView tvSignInOOP;
    /** The arrow button at the right of the card. */
    public final Group rightArrowButtonGroup;

    private AccessibleParkingBinding(View rootView, AppCompatImageView ivCar, AppCompatTextView tvVehicleLabel,
                                     AppCompatTextView tvVehiclePlate, AppCompatImageView ivIcon,
                                     AppCompatTextView tvAdditionalText, AppCompatTextView tvPassTitle,
                                     AppCompatImageView ivAction, AppCompatTextView tvSignInOOP,
                                     Group rightArrowButtonGroup) {
        this.rootView = rootView;
        this.ivCar = ivCar;
        this.tvVehicleLabel = tvVehicleLabel;
        this.tvVehiclePlate = tvVehiclePlate;
        this.ivIcon = ivIcon;
        this.tvAdditionalText = tvAdditionalText;
        this.tvPassTitle = tvPassTitle;
        this.ivAction = ivAction;
        this.tvSignInOOP = tvSignInOOP;
        this.rightArrowButtonGroup = rightArrowButtonGroup;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Every view must be present; the first one missing throws NullPointerException naming its
     * resource.
     */
    public static AccessibleParkingBinding bind(View rootView) {
        int[] ids = {R.id.ivCar, R.id.tvVehicleLabel, R.id.tvVehiclePlate, R.id.ivIcon, R.id.tvAdditionalText,
                R.id.tvPassTitle, R.id.ivAction, R.id.tvSignInOOP, R.id.rightArrowButtonGroup};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String resourceName = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        return new AccessibleParkingBinding(rootView, (AppCompatImageView) views[0], (AppCompatTextView) views[1],
                (AppCompatTextView) views[2], (AppCompatImageView) views[3], (AppCompatTextView) views[4],
                (AppCompatTextView) views[5], (AppCompatImageView) views[6], (AppCompatTextView) views[7],
                (Group) views[8]);
    }
}
