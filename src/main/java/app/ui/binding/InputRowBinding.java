/*
 * Holds an input row: a text field, its label and an error line inside a ConstraintLayout that
 * getRoot returns. tvError is an alias of errorText, assigned after it so that both name one
 * TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class InputRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final TextInputEditText inputField;
    public final AppCompatTextView labelText;
    public final TextView errorText;

    /** The name EditTextField reads the error line by. */
    public final TextView tvError;

    public InputRowBinding(
            ConstraintLayout constraintLayout,
            TextInputEditText textInputEditText,
            AppCompatTextView appCompatTextView,
            TextView textView) {
        this.rootLayout = constraintLayout;
        this.inputField = textInputEditText;
        this.labelText = appCompatTextView;
        this.errorText = textView;
        // Reading this.errorText works only because it was assigned on the line above; any
        // earlier, the alias would be null.
        this.tvError = this.errorText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
