// Stand-in for Google Play services: com.google.android.gms.security.ProviderInstaller (in the served
// play-services-basement, whose own copy of this class must be left off the class path). On a device it
// swaps in Google's up-to-date security provider; here the JVM's own provider serves, so the check is
// only that it offers TLS. Without TLS the call fails as a device without Google Play services does.
package com.google.android.gms.security;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import java.security.NoSuchAlgorithmException;
import javax.net.ssl.SSLContext;

public class ProviderInstaller {

    public static final String PROVIDER_NAME = "GmsCore_OpenSSL";

    public ProviderInstaller() {
    }

    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
        try {
            SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
        }
    }
}
