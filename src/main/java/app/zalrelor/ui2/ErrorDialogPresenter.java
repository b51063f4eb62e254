/*
 * Shows an ErrorDialogFragment for the given args, unless a fragment with that fragment's tag is
 * already registered in the FragmentManager.
 */
package app.zalrelor.ui2;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import com.belrimex.brireza.ui.view.ErrorDialogArgs;
import app.datetime.picker.Dispatcher2;
import app.datetime.picker.ErrorDialogFragment;

public abstract class ErrorDialogPresenter
{
    public static void showErrorDialog(ErrorDialogArgs args,
                                       FragmentManager fm,
                                       Dispatcher2 listener)
    {
        final String TAG = ErrorDialogFragment.TAG;
        // show the dialog only once
        if (fm.findFragmentByTag(TAG) == null)
        {
            Bundle b = new Bundle();
            // The fragment has to read the args back under this same key.
            b.putParcelable("ARG_ERROR_DIALOG", args);
            ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            // The listener is assigned on the instance rather than placed in the Bundle, so only
            // args travel in the arguments.
            errorDialog.listener = listener;
            errorDialog.setArguments(b);
            errorDialog.show(fm, TAG);
        }
    }
}
