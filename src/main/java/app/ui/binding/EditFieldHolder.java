/*
 * Holds a root view and the edit text, linear layout, image view and text view found under it, and
 * getRoot returns that stored root. Instances come from inflate, which hands the building to
 * ViewBindingFactory instead of looking views up here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import app.addvehicle.ViewBindingFactory;

public final class EditFieldHolder implements ViewBinding {
    public final View root;
    public final AppCompatEditText editText;
    public final LinearLayout layout;
    public final AppCompatImageView imageView;
    public final AppCompatTextView textView;

    public EditFieldHolder(View root, AppCompatEditText editText, LinearLayout layout, AppCompatImageView imageView, AppCompatTextView textView) {
        this.root = root;
        this.editText = editText;
        this.layout = layout;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Inflates view_phone_text into its PhoneTextView. The layout is the view's own
     * content, so it is always added to the view, which must be the parent.
     */
    public static EditFieldHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The factory gets selector 13, the inflater's context and the parent. Its invoke result
        // is cast to this class, so the factory must return an EditFieldHolder for that selector
        // or a ClassCastException follows.
        return (EditFieldHolder) new ViewBindingFactory(13, inflater.getContext(), parent).invoke();
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
