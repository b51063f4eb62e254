// Stand-in for Places SDK for Android: com.google.android.libraries.places.api.model.AutocompletePrediction,
// one suggested place for a typed query. The text getters mark the parts that matched the query with
// the given style, as the real ones do.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final List<String> types;
    private final List<String> matchedWords;

    AutocompletePrediction(String placeId, String primaryText, String secondaryText, List<String> types,
            List<String> matchedWords) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.types = Collections.unmodifiableList(types);
        this.matchedWords = matchedWords;
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<String> getTypes() {
        return types;
    }

    /**
     * Always null; requests here carry no origin to measure from.
     */
    public Integer getDistanceMeters() {
        return null;
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(primaryText + ", " + secondaryText, matchStyle);
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString spannable = new SpannableString(text);
        if (matchStyle == null) {
            return spannable;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : matchedWords) {
            // Marks only the first spot where each query word occurs, even inside a word, while
            // the real class marks the match ranges the service reports.
            int start = lower.indexOf(word);
            if (start >= 0) {
                spannable.setSpan(CharacterStyle.wrap(matchStyle), start, start + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{placeId=" + placeId + ", text=" + primaryText + ", " + secondaryText + "}";
    }
}
