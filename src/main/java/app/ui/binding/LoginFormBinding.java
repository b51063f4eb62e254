/*
 * Holds the views of a BrireZaField form: two ConstraintLayouts, a TextInputEditText and a
 * TextInputLayout, an icon, a helper line, an EditText and a TextView. The constructor stores each
 * argument, then sets four alias fields that reuse the same objects under other names. inflate
 * obtains the binding from ViewBindingFactory instead of looking views up itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import app.addvehicle.ViewBindingFactory;

public final class LoginFormBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;
    public final TextInputEditText emailField;
    public final AppCompatImageView clearIcon;
    public final TextInputLayout emailLayout;
    public final AppCompatTextView helperText;
    public final EditText passwordField;
    public final TextView errorText;

    /** The names BrireZaField reads these views by: the label, the error line and the icon. */
    public final AppCompatTextView tvLabel;
    /**
     * tvError and errorView both hold the EditText stored as passwordField, not the TextView held
     * in errorText.
     */
    public final EditText tvError;
    public final EditText errorView;
    public final AppCompatImageView ivFieldImage;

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
        // tvLabel is the helperText view and ivFieldImage is clearIcon. Each alias is the same
        // object as its plain field, so a change made through one name shows through the other.
        this.tvLabel = appCompatTextView;
        this.tvError = editText;
        this.errorView = editText;
        this.ivFieldImage = appCompatImageView;
    }

    /**
     * Inflates view_brireza_field into its BrireZaField. The layout is the field's own content, so
     * it is always added to the field, which must be the parent.
     */
    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded. The result of invoke is cast, so the factory must
        // return a LoginFormBinding for this argument or the cast throws.
        return (LoginFormBinding) new ViewBindingFactory(9, inflater.getContext(), parent).invoke();
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
