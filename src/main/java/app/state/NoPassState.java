package app.state;

import android.view.View;

/**
 * The accessibility "dismiss" action of a swipe-to-dismiss view: true when the view was dismissed.
 */
public interface NoPassState {
    boolean dismissView(View view);
}
