package parking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Parcel;

/**
 * The binder OpenUDID_service hands to apps that ask for the shared OpenUDID: each transaction
 * echoes the caller's int back, then writes the id held in preferences (null when none is stored).
 */
public final class ErrorAdapter extends Binder {

    public final Context context;

    public ErrorAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        SharedPreferences preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        reply.writeInt(data.readInt());
        reply.writeString(preferences.getString("openudid", null));
        return true;
    }
}
