// Stand-in for Google Play services location: com.google.android.gms.internal.location.zzee, the
// parcel that carries a location listener or callback binder to the location service. The app's copy
// of the location client writes it into its binder calls.
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzee implements Parcelable {

    public static final Parcelable.Creator<zzee> CREATOR = new Parcelable.Creator<zzee>() {
        @Override
        public zzee createFromParcel(Parcel in) {
            int type = in.readInt();
            IBinder listener = in.readStrongBinder();
            IBinder callback = in.readStrongBinder();
            PendingIntent pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
            String tag = in.readString();
            return new zzee(type, listener, callback, pendingIntent, tag);
        }

        @Override
        public zzee[] newArray(int size) {
            return new zzee[size];
        }
    };

    private final int type;
    private final IBinder listener;
    private final IBinder callback;
    private final PendingIntent pendingIntent;
    private final String tag;

    public zzee(int type, IBinder listener, IBinder callback, PendingIntent pendingIntent, String tag) {
        this.type = type;
        this.listener = listener;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeStrongBinder(listener);
        out.writeStrongBinder(callback);
        out.writeParcelable(pendingIntent, flags);
        out.writeString(tag);
    }
}
