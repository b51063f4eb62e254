/*
 * Holds a LinearLayout root, a MaterialButton and three BrireZaField views taken from one inflated
 * layout. The static inflate method finds each child by ID in a fixed order and builds the holder
 * only when all four lookups succeed, so a holder never carries a null view. getRoot returns the
 * layout whatever the variant value is.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.belrimex.brireza.ui.view.BrireZaField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrimex.brireza.R;

public final class BrireZaFieldsHolder implements ViewBinding {
    /**
     * variant only selects a branch in getRoot, and every branch returns layout; inflate always
     * passes 0.
     */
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
    public final View getRoot() {
        switch (variant) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }

    /**
     * Inflates the account-details step of sign-up (three fields and a button under the toolbar)
     * without a parent; a missing view is named in the exception.
     */
    public static BrireZaFieldsHolder inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_signup_account_details, null, false);
        // missingId is reassigned before each lookup, so on failure it holds the ID of the first
        // view not found. For example, if button is found but first_field is not, the message
        // names first_field.
        int missingId = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(root, missingId);
        if (button != null) {
            missingId = R.id.first_field;
            BrireZaField firstField = ViewBindings.findChildViewById(root, missingId);
            if (firstField != null) {
                missingId = R.id.second_field;
                BrireZaField secondField = ViewBindings.findChildViewById(root, missingId);
                if (secondField != null) {
                    missingId = R.id.third_field;
                    BrireZaField thirdField = ViewBindings.findChildViewById(root, missingId);
                    if (thirdField != null) {
                        // The cast assumes the inflated root is a LinearLayout; any other root
                        // type throws ClassCastException here.
                        return new BrireZaFieldsHolder((LinearLayout) root, button, firstField, secondField, thirdField, 0);
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. getResourceName turns the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
    }
}
