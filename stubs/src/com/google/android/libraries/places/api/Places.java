// Stand-in for Places SDK for Android: com.google.android.libraries.places.api.Places. As with the real
// SDK it must be initialized with a non-empty API key before clients are made; the clients answer
// from the stand-in's address list and never go to the network.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressBook;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static boolean initialized;

    private Places() {
    }

    /**
     * Only the key's presence is checked and the key is then dropped, since no request is sent;
     * the real SDK uses it to authorize its requests.
     */
    public static void initializeWithNewPlacesApiEnabled(Context context, String apiKey) {
        if (context == null) {
            throw new NullPointerException("Application context must not be null.");
        }
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        synchronized (Places.class) {
            initialized = true;
        }
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void deinitialize() {
        initialized = false;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                    FindAutocompletePredictionsRequest request) {
                return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(
                        AddressBook.predict(request.getQuery(), request.getCountries())));
            }

            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                Place place = AddressBook.place(request.getPlaceId(), request.getPlaceFields());
                if (place == null) {
                    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                            "NOT_FOUND: no place has the id " + request.getPlaceId())));
                }
                return Tasks.forResult(FetchPlaceResponse.newInstance(place));
            }
        };
    }
}
