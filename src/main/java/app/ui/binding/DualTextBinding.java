/*
 * Pairs a root view with two text views, stored in argument order as top then bottom. getRoot
 * returns the root, and no lookup or inflation happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
    public final View rootView;

    public final TextView topText;
    public final TextView bottomText;

    public DualTextBinding(View view, TextView textView, TextView textView2) {
        this.rootView = view;
        this.topText = textView;
        this.bottomText = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
