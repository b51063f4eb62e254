package app.zalrelor.ui2;

import androidx.fragment.app.FragmentManager;

import app.parking.offstreet.CountyPickerDialogFragment;
import app.parking.offstreet.CountySelectionListener;

public abstract class PackUtils {

    /**
     * Packs two ints into a long: the first into the high 32 bits, the second into the low 32 bits.
     **/
    public static final long packInts(int high, int low) {
        // Masking keeps the sign of low out of the high half: packInts(1, -1) gives 0x1FFFFFFFF,
        // not -1.
        return ((long) high << 32) | (low & 0xffffffffL);
    }


    public static final long repackLong(long packedValue) {
        // This splits the long into its high and low ints first, then packs them again with
        // packInts.
        return packInts((int) (packedValue >> 32), (int) (packedValue & 0xffffffffL));
    }

    // Shows the picker under the tag "x9.f" unless the manager already holds one.
    public static void showDialogIfAbsent(FragmentManager manager, CountySelectionListener listener) {
        // The tag checked must match the tag shown with, or repeated calls stack dialogs.
        if (manager.findFragmentByTag("x9.f") == null) {
            CountyPickerDialogFragment dialogFragment = new CountyPickerDialogFragment();
            dialogFragment.setSelectionListener(listener);
            dialogFragment.show(manager, "x9.f");
        }
    }
}
