/*
 * Holds the content of an OfferDetailView: an action button, two icons, a progress bar and four
 * text lines under a root view. The constructor stores the root and the eight child views by
 * position. inflate obtains the binding from ViewBindingFactory rather than looking the views up
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import app.addvehicle.ViewBindingFactory;

public final class StatusCardBinding implements ViewBinding {
    public final View rootView;

    public final MaterialButton actionButton;
    /**
     * leftIcon and rightIcon are both ImageView, taken as the third and fourth arguments in that
     * order.
     */
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView footnoteText;

    public StatusCardBinding(
            View view,
            MaterialButton materialButton,
            ImageView imageView,
            ImageView imageView2,
            ProgressBar progressBar,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4) {
        this.rootView = view;
        this.actionButton = materialButton;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.progressBar = progressBar;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.captionText = textView3;
        this.footnoteText = textView4;
    }

    /**
     * Inflates view_offer_detail into its OfferDetailView. The layout is the view's own
     * content, so it is always added to the view, which must be the parent.
     */
    public static StatusCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; the factory gets only the parent and the inflater's
        // context. The result of invoke is cast, so the factory must produce a StatusCardBinding
        // for this argument or the cast throws.
        return (StatusCardBinding) new ViewBindingFactory(5, inflater.getContext(), parent).invoke();
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
