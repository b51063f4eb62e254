package card;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of the call-to-action card included in the parking panel (R.id.cardLayout); the card
 * itself is the root.
 */
public final class CardLayoutBinding implements ViewBinding {
    public final MaterialCardView card;

    private CardLayoutBinding(MaterialCardView card) {
        this.card = card;
    }

    /**
     * The included view must be a MaterialCardView, or the cast throws ClassCastException.
     */
    public static CardLayoutBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new CardLayoutBinding((MaterialCardView) view);
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
