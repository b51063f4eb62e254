package app.injection;

import app.parking.nav.ParkingPassDialogFragment;

import app.util2.MultiRoleHandler;

import app.di.internal.MemberInjector;
import app.di.internal.MemberInjectorFactory;

import app.util.HashUtils;

/**
 * The index fixed at construction selects what createInjector does.
 */
public final class SwitchingProvider implements MemberInjectorFactory {
    public final int index;

    public SwitchingProvider(int i) {
        this.index = i;
    }

    @Override
    public final MemberInjector createInjector(Object obj) {
        switch (this.index) {
            case 0:
                // Index 0 always throws whatever wrapError returns.
                throw HashUtils.wrapError(obj);
            default:
                ((ParkingPassDialogFragment) obj).getClass();
                // The cast and getClass throw on a null obj or one that is not a
                // ParkingPassDialogFragment. The returned handler does not use obj.
                return new MultiRoleHandler(20);
        }
    }
}
