package app.zalrelor.ui2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.belrimex.brireza.models.Vehicle;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetBrireZaDetailsActivity;


public abstract class FloatPackUtils {


    // Puts the raw bits of the float into the low 32 bits, on top of the given high bits.
    public static final long packFloat(float value, long packedValue) {
        // & binds tighter than |, so only the float bits are masked: packFloat(1.0f, 0x100000000L)
        // gives 0x13F800000.
        long packed = packedValue | Float.floatToIntBits(value) & 0xffffffffL;
        return packed;
    }

    public static final long packDouble(double v) {
        // 4294967296L is 1L << 32, which sets bit 32, so isEmptyPacked is false for the result.
        return packFloat((float)v, 4294967296L);
    }

    /**
     * The int is converted to float first, so 16777217 packs as 16777216.
     */
    public static final long packInt(int v) { return packFloat((float)v , 4294967296L);}

    public static final boolean isEmptyPacked(long packed) {
        // true when the type bits (bits 32 to 39) are all zero
        return (packed & 0xff00000000L) == 0L;
    }

    public static void openTagDetails(FragmentActivity activity, String tagNumber, String orderReference, Vehicle vehicle) {
        Intent intent = new Intent(activity, OffStreetBrireZaDetailsActivity.class);
        intent.putExtra("arg.tag_number", tagNumber);
        intent.putExtra("arg.order_reference", orderReference);
        intent.putExtra("arg.vehicle", vehicle);
        // Request code 0 comes back with the result to this activity.
        activity.startActivityForResult(intent, 0);
    }
}
