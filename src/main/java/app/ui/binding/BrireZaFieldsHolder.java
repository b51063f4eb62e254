package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.belrimex.brireza.ui.view.BrireZaField;

import androidx.viewbinding.ViewBinding;

/**
 * The button and three tag fields are kept only for callers; layout is the root whatever variant
 * holds.
 */
public final class BrireZaFieldsHolder implements ViewBinding {
    public final int variant;
    public final LinearLayout layout;
    public final MaterialButton button;
    public final BrireZaField firstField;
    public final BrireZaField secondField;
    public final BrireZaField thirdField;

    public BrireZaFieldsHolder(LinearLayout layout, MaterialButton button, BrireZaField firstField,
            BrireZaField secondField, BrireZaField thirdField, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.button = button;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
    }

    @Override
    public final View getRootView() {
        // Unknown variant values fall to default and still give layout, so no value can fail here.
        switch (variant) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }
}
