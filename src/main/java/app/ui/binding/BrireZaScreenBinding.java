/*
 * Gathers the views of one BrireZa screen into final fields: eleven BrireZaCell rows, a submit
 * button, an inner layout, a nested toolbar binding and seven text views. The constructor only
 * stores references, so the binding does no lookups and holds no state beyond the views it is
 * given. getRoot returns the outer LinearLayout that the constructor received first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.bridge.ToolbarBinding;

import com.google.android.material.button.MaterialButton;
import com.belrimex.brireza.ui.view.BrireZaCell;

import androidx.viewbinding.ViewBinding;

public final class BrireZaScreenBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final BrireZaCell cellFirst;
    public final BrireZaCell cellSecond;
    public final BrireZaCell cellThird;
    public final BrireZaCell cellFourth;
    public final BrireZaCell cellFifth;
    public final MaterialButton submitButton;
    public final BrireZaCell cellSixth;
    public final BrireZaCell cellSeventh;
    public final BrireZaCell cellEighth;
    public final BrireZaCell cellNinth;
    public final BrireZaCell cellTenth;
    public final BrireZaCell cellEleventh;
    /**
     * A second LinearLayout, distinct from rootLayout; getRoot never returns it.
     */
    public final LinearLayout contentLayout;
    /**
     * Held as a binding rather than a view, so the toolbar's widgets are reached through its own
     * fields.
     */
    public final ToolbarBinding headerBinding;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView noteText;

    /**
     * Arguments are stored by position. Eleven are BrireZaCell and seven are AppCompatTextView,
     * so swapped arguments still compile and bind the wrong view. submitButton comes between the
     * fifth and sixth cells, not after them.
     */
    public BrireZaScreenBinding(
            LinearLayout linearLayout,
            BrireZaCell cellFirst,
            BrireZaCell cellSecond,
            BrireZaCell cellThird,
            BrireZaCell cellFourth,
            BrireZaCell cellFifth,
            MaterialButton submitButton,
            BrireZaCell cellSixth,
            BrireZaCell cellSeventh,
            BrireZaCell cellEighth,
            BrireZaCell cellNinth,
            BrireZaCell cellTenth,
            BrireZaCell cellEleventh,
            LinearLayout linearLayout2,
            ToolbarBinding toolbarBinding,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2,
            AppCompatTextView appCompatTextView3,
            AppCompatTextView appCompatTextView4,
            AppCompatTextView appCompatTextView5,
            AppCompatTextView appCompatTextView6,
            AppCompatTextView appCompatTextView7) {
        // Each assignment copies the matching parameter by position. The seven text views fill
        // titleText through noteText in order, so appCompatTextView3 becomes priceText and
        // appCompatTextView7 becomes noteText.
        this.rootLayout = linearLayout;
        this.cellFirst = cellFirst;
        this.cellSecond = cellSecond;
        this.cellThird = cellThird;
        this.cellFourth = cellFourth;
        this.cellFifth = cellFifth;
        this.submitButton = submitButton;
        this.cellSixth = cellSixth;
        this.cellSeventh = cellSeventh;
        this.cellEighth = cellEighth;
        this.cellNinth = cellNinth;
        this.cellTenth = cellTenth;
        this.cellEleventh = cellEleventh;
        this.contentLayout = linearLayout2;
        this.headerBinding = toolbarBinding;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.priceText = appCompatTextView3;
        this.dateText = appCompatTextView4;
        this.timeText = appCompatTextView5;
        this.statusText = appCompatTextView6;
        this.noteText = appCompatTextView7;
    }

    @Override
    public View getRoot() {
        // The outer LinearLayout passed first to the constructor is the view this binding stands
        // for.
        return this.rootLayout;
    }
}
