package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.shawnlin.numberpicker.NumberPicker;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a NumberPicker and a unit label under a plain View root. The argument types differ, so
 * their order is checked at compile time.
 */
public final class NumberPickerBinding implements ViewBinding {
    public final View rootView;

    public final NumberPicker picker;
    public final AppCompatTextView unitText;

    public NumberPickerBinding(View view, NumberPicker numberPicker, AppCompatTextView appCompatTextView) {
        this.rootView = view;
        this.picker = numberPicker;
        this.unitText = appCompatTextView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
