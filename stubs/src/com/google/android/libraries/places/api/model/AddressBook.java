// Part of the Places SDK stand-in (not in the real library): the small address list (addresses.tsv
// beside this file) that autocomplete and place details answer from. A query matches an address when
// every word of it starts a word of the address ("high kilk" finds "14 High Street, Kilkenny").
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Answers both client calls from a tab-separated list that is read once, on first use, under the
 * class lock; lookups scan it in file order, so suggestions come unranked and a place id is just a
 * line's first field.
 */
public final class AddressBook {

    /** One line of the list. */
    private static final class Entry {
        final String id;
        final String streetNumber;
        final String route;
        final String neighborhood;
        final String locality;
        final String county;
        final String postalCode;
        final String countryCode;
        final String country;
        final LatLng latLng;

        Entry(String[] fields) {
            id = fields[0];
            streetNumber = fields[1];
            route = fields[2];
            neighborhood = fields[3];
            locality = fields[4];
            county = fields[5];
            postalCode = fields[6];
            countryCode = fields[7];
            country = fields[8];
            latLng = new LatLng(Double.parseDouble(fields[9]), Double.parseDouble(fields[10]));
        }

        String primary() {
            return (streetNumber.isEmpty() ? "" : streetNumber + " ") + route;
        }

        String secondary() {
            // A neighborhood equal to the locality is left out so the name is not shown twice, and
            // join drops any empty part with its separator.
            return join(", ", neighborhood.equals(locality) ? "" : neighborhood, locality, county, country);
        }

        String formatted() {
            return join(", ", primary(), neighborhood.equals(locality) ? "" : neighborhood, locality, postalCode, country);
        }
    }

    private static List<Entry> entries;

    private AddressBook() {
    }

    private static synchronized List<Entry> entries() {
        if (entries == null) {
            List<Entry> loaded = new ArrayList<>();
            InputStream in = AddressBook.class.getResourceAsStream("addresses.tsv");
            if (in == null) {
                throw new IllegalStateException("addresses.tsv is missing beside AddressBook");
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        // The limit -1 keeps trailing empty fields, so every line needs all eleven
                        // tab-separated columns even when some are blank; fewer make Entry throw,
                        // and the last two must parse as numbers.
                        loaded.add(new Entry(line.split("\t", -1)));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read addresses.tsv", e);
            }
            entries = Collections.unmodifiableList(loaded);
        }
        return entries;
    }

    private static String join(String separator, String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                if (text.length() > 0) {
                    text.append(separator);
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[\\s,]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /** The addresses whose words the query's words all start, in list order, limited to the countries when any are given. */
    public static List<AutocompletePrediction> predict(String query, List<String> countries) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        List<String> queryWords = words(query == null ? "" : query);
        if (queryWords.isEmpty()) {
            return predictions;
        }
        for (Entry entry : entries()) {
            if (!countries.isEmpty() && !countries.contains(entry.countryCode)) {
                continue;
            }
            // Each query word must start some word of the number, route, area names or postal
            // code; two query words may match the same address word.
            List<String> addressWords = words(entry.primary() + " " + entry.secondary() + " " + entry.postalCode);
            boolean all = true;
            for (String word : queryWords) {
                boolean found = false;
                for (String addressWord : addressWords) {
                    if (addressWord.startsWith(word)) {
                        found = true;
                        break;
                    }
                }
                all &= found;
            }
            if (all) {
                predictions.add(new AutocompletePrediction(entry.id, entry.primary(), entry.secondary(),
                        Arrays.asList("street_address", "geocode"), queryWords));
            }
        }
        return predictions;
    }

    /** The place with the id holding only the asked fields, or null when the list has no such id. */
    public static Place place(String id, List<Place.Field> fields) {
        for (Entry entry : entries()) {
            if (entry.id.equals(id)) {
                AddressComponents components = null;
                if (fields.contains(Place.Field.ADDRESS_COMPONENTS)) {
                    List<AddressComponent> parts = new ArrayList<>();
                    if (!entry.streetNumber.isEmpty()) {
                        parts.add(AddressComponent.newInstance(entry.streetNumber, entry.streetNumber,
                                Collections.singletonList("street_number")));
                    }
                    parts.add(AddressComponent.newInstance(entry.route, entry.route, Collections.singletonList("route")));
                    if (!entry.neighborhood.isEmpty() && !entry.neighborhood.equals(entry.locality)) {
                        parts.add(AddressComponent.newInstance(entry.neighborhood, entry.neighborhood,
                                Arrays.asList("neighborhood", "political")));
                    }
                    parts.add(AddressComponent.newInstance(entry.locality, entry.locality,
                            Arrays.asList("locality", "political")));
                    parts.add(AddressComponent.newInstance(entry.county, entry.county,
                            Arrays.asList("administrative_area_level_1", "political")));
                    parts.add(AddressComponent.newInstance(entry.country, entry.countryCode,
                            Arrays.asList("country", "political")));
                    parts.add(AddressComponent.newInstance(entry.postalCode, entry.postalCode,
                            Collections.singletonList("postal_code")));
                    components = AddressComponents.newInstance(parts);
                }
                return new Place(
                        fields.contains(Place.Field.ID) ? entry.id : null,
                        fields.contains(Place.Field.NAME) ? entry.primary() : null,
                        fields.contains(Place.Field.ADDRESS) ? entry.formatted() : null,
                        components,
                        fields.contains(Place.Field.LAT_LNG) ? entry.latLng : null);
            }
        }
        return null;
    }
}
