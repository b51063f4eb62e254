package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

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

    @Override
    public final View getRootView() {
        return root;
    }
}
