package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.shawnlin.numberpicker.NumberPicker;

import androidx.viewbinding.ViewBinding;

import app.addvehicle.ViewBindingFactory;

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

    /**
     * Inflates view_time_adjuster into its BrireZaTimeAdjuster. The layout is the view's own
     * content, so it is always added to the view, which must be the parent.
     */
    public static NumberPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (NumberPickerBinding) new ViewBindingFactory(12, inflater.getContext(), parent).invoke();
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
