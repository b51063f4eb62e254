package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.addvehicle.ViewBindingFactory;

/**
 * Immutable view references with no null checks; getRootView always hands back the root passed in.
 */
public final class TwoTextHolder implements ViewBinding {
    public final View root;
    public final TextView firstText;
    public final TextView secondText;

    public TwoTextHolder(View root, TextView firstText, TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Inflates view_step_circle into its StepCircleView. The layout is the view's own
     * content, so it is always added to the view, which must be the parent.
     */
    public static TwoTextHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (TwoTextHolder) new ViewBindingFactory(14, inflater.getContext(), parent).invoke();
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
