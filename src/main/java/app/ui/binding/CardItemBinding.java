/*
 * Binds a card item whose MaterialCardView wraps one included section bound by
 * AccessibleParkingBinding. inflate inflates the layout without attaching it, finds the included
 * child by id and binds it, or throws naming the missing id. getRoot returns the card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;

import app.zalrelor.ui2.ViewFinder;
import accessible.AccessibleParkingBinding;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    /**
     * inflate always passes 0 here.
     */
    public final int kind;

    public final MaterialCardView cardView;
    public final AccessibleParkingBinding contentBinding;

    public CardItemBinding(MaterialCardView materialCardView, AccessibleParkingBinding accessibleParkingBinding, int kind) {
        this.kind = kind;
        this.cardView = materialCardView;
        this.contentBinding = accessibleParkingBinding;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View inflate = inflater.inflate(2131493035, parent, false);
        View childView = ViewFinder.findChildViewById(inflate, 2131297662);
        if (childView != null) {
            return new CardItemBinding((MaterialCardView) inflate, AccessibleParkingBinding.bind(childView), 0);
        }
        // Reached only when the child lookup returned null; the message carries the resource name
        // so the layout lacking the view can be found.
        String resourceName = inflate.getResources().getResourceName(2131297662);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        // Both branches return the card, so kind does not change the result.
        switch (this.kind) {
            case 0:
                return this.cardView;
            default:
                return this.cardView;
        }
    }
}
