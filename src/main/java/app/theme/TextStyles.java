package app.theme;

import app.zalrelor.ui2.FloatPackUtils;

import p1.I_2;

import r0.B1_2;

import font.k_2;

public abstract class TextStyles {
    public static final B1_2 typography;

    static {
        long packInt = FloatPackUtils.packInt(24);
        I_2 textStyle = new I_2(0L, packInt, null, null, 0L, null, 0, 0L, 16777213);
        I_2 textStyle2 = new I_2(0L, FloatPackUtils.packInt(20), null, null, 0L, null, 0, 0L, 16777213);
        I_2 textStyle3 = new I_2(0L, FloatPackUtils.packInt(18), null, null, 0L, null, 0, 0L, 16777213);
        I_2 textStyle4 = new I_2(0L, FloatPackUtils.packInt(16), null, null, 0L, null, 0, 0L, 16777213);
        I_2 textStyle5 = new I_2(0L, FloatPackUtils.packInt(14), null, null, 0L, null, 0, 0L, 16777213);
        I_2 textStyle6 = new I_2(0L, FloatPackUtils.packInt(12), null, null, 0L, null, 0, 0L, 16777213);
        I_2 textStyle7 = new I_2(0L, FloatPackUtils.packInt(18), k_2.g0, null, 0L, null, 0, 0L, 16777209);
        I_2 textStyle8 = new I_2(0L, FloatPackUtils.packInt(14), k_2.g0, null, 0L, null, 0, 0L, 16777209);
        // B1_2 takes styles by position. The sizes passed are 24, 20 and 18, then the k_2.g0
        // styles at 18, 14 and 12, then 16, 14 and 12. Reordering the arguments changes each
        // slot's size.
        typography = new B1_2(textStyle, textStyle2, textStyle3, textStyle7, textStyle8, new I_2(0L, FloatPackUtils.packInt(12), k_2.g0, null, 0L, null, 0, 0L, 16777209), textStyle4, textStyle5, textStyle6, 3591);
    }
}
