// Stand-in for Maps SDK for Android Utility Library: com.google.maps.android.ui.IconGenerator, which
// draws a view (by default a text label in a bubble) into a bitmap for a marker icon.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IconGenerator {

    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_WHITE = 2;
    public static final int STYLE_RED = 3;
    public static final int STYLE_BLUE = 4;
    public static final int STYLE_GREEN = 5;
    public static final int STYLE_PURPLE = 6;
    public static final int STYLE_ORANGE = 7;

    private final Context context;
    private final FrameLayout container;
    private View contentView;
    private TextView textView;

    public IconGenerator(Context context) {
        this.context = context;
        this.container = new FrameLayout(context);
        TextView label = new TextView(context);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        setContentView(label);
        setStyle(STYLE_DEFAULT);
    }

    /** Draws the content, with the text set when given, into a new bitmap of its natural size. */
    public Bitmap makeIcon(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
        return makeIcon();
    }

    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Shows the given view in the bubble. Text given to makeIcon goes to its view with id "amu_text",
     * else to the view itself when it is a TextView, else nowhere.
     */
    public void setContentView(View view) {
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = view;
        int textId = context.getResources().getIdentifier("amu_text", "id", context.getPackageName());
        View text = textId != 0 ? view.findViewById(textId) : null;
        textView = text instanceof TextView ? (TextView) text : view instanceof TextView ? (TextView) view : null;
    }

    public void setTextAppearance(Context context, int resId) {
        if (textView != null) {
            textView.setTextAppearance(resId);
        }
    }

    public void setTextAppearance(int resId) {
        setTextAppearance(context, resId);
    }

    public void setBackground(Drawable background) {
        container.setBackground(background);
    }

    /** A rounded bubble in the style's colour. */
    public void setStyle(int style) {
        setColor(colorFor(style));
    }

    public void setColor(int color) {
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(color);
        bubble.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        setBackground(bubble);
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        contentView.setPadding(left, top, right, bottom);
    }

    private static int colorFor(int style) {
        switch (style) {
            case STYLE_RED:
                return 0xffcc0000;
            case STYLE_BLUE:
                return 0xff0099cc;
            case STYLE_GREEN:
                return 0xff669900;
            case STYLE_PURPLE:
                return 0xff9933cc;
            case STYLE_ORANGE:
                return 0xffff8800;
            case STYLE_WHITE:
            case STYLE_DEFAULT:
            default:
                return 0xffffffff;
        }
    }
}
