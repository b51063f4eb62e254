package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * emailField is a TextInputEditText, and its TextInputLayout is held separately as emailLayout.
 * passwordField is a plain EditText.
 */
public final class LoginFormBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;
    public final TextInputEditText emailField;
    public final AppCompatImageView clearIcon;
    public final TextInputLayout emailLayout;
    public final AppCompatTextView helperText;
    public final EditText passwordField;
    public final TextView errorText;

    /**
     * The first ConstraintLayout is the root returned by getRoot, and the second is contentLayout.
     * The two can be swapped without a compile error.
     */
    public LoginFormBinding(
            ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2,
            TextInputEditText textInputEditText,
            AppCompatImageView appCompatImageView,
            TextInputLayout textInputLayout,
            AppCompatTextView appCompatTextView,
            EditText editText,
            TextView textView) {
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.emailField = textInputEditText;
        this.clearIcon = appCompatImageView;
        this.emailLayout = textInputLayout;
        this.helperText = appCompatTextView;
        this.passwordField = editText;
        this.errorText = textView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
