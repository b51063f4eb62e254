package app.injection;

import app.parking.nav.ParkingPassDialogFragment;

import app.util2.MultiRoleHandler;

import dagger.android.AndroidInjector;

import com.google.firebase.encoders.EncodingException;

/**
 * The index fixed at construction selects what create does.
 */
public final class SwitchingProvider implements AndroidInjector.Factory {
    public final int index;

    public SwitchingProvider(int i) {
        this.index = i;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        switch (this.index) {
            case 0:
                // Index 0 always throws: no encoder is found for the object's type.
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            default:
                ((ParkingPassDialogFragment) obj).getClass();
                // The cast and getClass throw on a null obj or one that is not a
                // ParkingPassDialogFragment. The returned handler does not use obj.
                return new MultiRoleHandler(20);
        }
    }
}
