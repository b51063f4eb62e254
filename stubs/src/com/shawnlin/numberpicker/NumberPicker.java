// Stand-in for the NumberPicker of the com.shawnlin:number-picker library, which is not served
// here: the platform NumberPicker with the library's own scroll listener and
// smoothScrollToPosition, the members the app calls.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {

    /** The library's scroll-state listener; scrollState 0 is idle. */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;

        void onScrollStateChange(NumberPicker view, int scrollState);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        if (listener == null) {
            super.setOnScrollListener(null);
        } else {
            super.setOnScrollListener((view, scrollState) -> listener.onScrollStateChange(this, scrollState));
        }
    }

    /** Moves the wheel to the given value, kept inside the picker's range. */
    public void smoothScrollToPosition(int position) {
        int target = Math.max(getMinValue(), Math.min(getMaxValue(), position));
        setValue(target);
    }
}
