/*
 * Builds the app's Material 3 Typography once, at class load. Text styles of several sizes, some
 * semi-bold, come from TextStyleFactory and fill the custom slots of a single Typography object.
 */
package app.theme;

import app.zalrelor.ui2.FloatPackUtils;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.Typography;

import androidx.compose.ui.text.font.FontWeight;

public abstract class TextStyles {
    /**
     * Assigned once in the static block and shared by every reader; it is never rebuilt.
     */
    public static final Typography typography;

    static {
        // Each size goes through FloatPackUtils.packInt to the long that textStyle takes as its
        // first argument; null is passed as the weight for the regular styles.
        long packInt = FloatPackUtils.packInt(24);
        TextStyle textStyle = TextStyleFactory.textStyle(packInt, null);
        TextStyle textStyle2 = TextStyleFactory.textStyle(FloatPackUtils.packInt(20), null);
        TextStyle textStyle3 = TextStyleFactory.textStyle(FloatPackUtils.packInt(18), null);
        TextStyle textStyle4 = TextStyleFactory.textStyle(FloatPackUtils.packInt(16), null);
        TextStyle textStyle5 = TextStyleFactory.textStyle(FloatPackUtils.packInt(14), null);
        TextStyle textStyle6 = TextStyleFactory.textStyle(FloatPackUtils.packInt(12), null);
        TextStyle textStyle7 = TextStyleFactory.textStyle(FloatPackUtils.packInt(18), FontWeight.Companion.getSemiBold());
        TextStyle textStyle8 = TextStyleFactory.textStyle(FloatPackUtils.packInt(14), FontWeight.Companion.getSemiBold());
        // Typography takes styles by position. The sizes passed are 24, 20 and 18, then the semi-bold
        // styles at 18, 14 and 12, then 16, 14 and 12. Reordering the arguments changes each
        // slot's size.
        // Display and body styles keep Material's defaults.
        Typography defaults = new Typography();
        // In Material 3's parameter order, the custom styles fill the headline, title and label
        // slots; the semi-bold 12 style, built inline, goes to titleSmall.
        typography = new Typography(defaults.getDisplayLarge(), defaults.getDisplayMedium(), defaults.getDisplaySmall(), textStyle, textStyle2, textStyle3, textStyle7, textStyle8, TextStyleFactory.textStyle(FloatPackUtils.packInt(12), FontWeight.Companion.getSemiBold()), defaults.getBodyLarge(), defaults.getBodyMedium(), defaults.getBodySmall(), textStyle4, textStyle5, textStyle6);
    }
}
