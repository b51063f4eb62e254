// Stand-in for Places SDK for Android:
// com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest, a typed query and
// the countries (ISO codes) to suggest places in.
package com.google.android.libraries.places.api.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final List<String> countries;

    private FindAutocompletePredictionsRequest(String query, List<String> countries) {
        this.query = query;
        this.countries = countries;
    }

    public static FindAutocompletePredictionsRequest newInstance(String query) {
        return builder().setQuery(query).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public List<String> getCountries() {
        return countries;
    }

    public static final class Builder {
        private String query;
        private List<String> countries = Collections.emptyList();

        Builder() {
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountries(List<String> countries) {
            this.countries = Collections.unmodifiableList(new ArrayList<>(countries));
            return this;
        }

        public Builder setCountries(String... countries) {
            return setCountries(Arrays.asList(countries));
        }

        public String getQuery() {
            return query;
        }

        public List<String> getCountries() {
            return countries;
        }

        public FindAutocompletePredictionsRequest build() {
            if (countries.size() > 15) {
                throw new IllegalArgumentException("Countries list must not have more than 15 entries");
            }
            return new FindAutocompletePredictionsRequest(query, countries);
        }
    }
}
