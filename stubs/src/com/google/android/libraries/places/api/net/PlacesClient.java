// Stand-in for Places SDK for Android: com.google.android.libraries.places.api.net.PlacesClient.
// Places.createClient hands out one that answers from the stand-in's address list.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
