/*
 * Serves two roles chosen by kind. For kinds 0 and 1 it holds the views of one of two layouts. For
 * kind 2 it holds lists built from a Coil ComponentRegistry's interceptors, mappers, keyers,
 * fetcher factories and decoder factories, which addHandler and addListener append to. Each
 * constructor fixes kind, and the five Object fields hold different things in each case, so
 * callers must know the kind before casting them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge.TaggedHolder;
import app.uri.UriConverter;
import app.util.compat.MultiTypeHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;
import util.CollectionUtils2;
import coil.ComponentRegistry;
import coil.fetch.Fetcher;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;

public final class ViewRegistry implements ViewBinding {
    /**
     * 0 for the ConstraintLayout constructor, 1 for the RelativeLayout one, 2 for the
     * ComponentRegistry one; it never changes afterwards.
     */
    public final int kind;

    public final Object rootView;
    public final Object handlers;
    public final Object actionChip;
    public final Object listeners;
    public final Object textLabel;

    public ViewRegistry(
            ConstraintLayout constraintLayout,
            Chip chip,
            ConstraintLayout constraintLayout2,
            MultiTypeHolder multiTypeHolder,
            TaggedHolder taggedHolder) {
        this.kind = 0;
        this.rootView = constraintLayout;
        // In kind 0, actionChip holds the Chip, while handlers holds the inner ConstraintLayout
        // and listeners and textLabel hold the two holders.
        this.actionChip = chip;
        this.handlers = constraintLayout2;
        this.listeners = multiTypeHolder;
        this.textLabel = taggedHolder;
    }

    public ViewRegistry(
            RelativeLayout relativeLayout,
            MaterialButton materialButton,
            MaterialButton materialButton2,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2) {
        // In kind 1, handlers and actionChip hold the two MaterialButtons, and listeners and
        // textLabel hold the two text views, in argument order.
        this.kind = 1;
        this.rootView = relativeLayout;
        this.handlers = materialButton;
        this.actionChip = materialButton2;
        this.listeners = appCompatTextView;
        this.textLabel = appCompatTextView2;
    }

    public ViewRegistry(ComponentRegistry configData) {
        this.kind = 2;
        // Lists are built in the order interceptors, mappers, keyers, fetcher factories, decoder
        // factories, landing in rootView, handlers, actionChip, listeners and textLabel
        // respectively. addHandler and addListener cast to ArrayList, so they rely on what
        // toArrayList returns here.
        this.rootView = CollectionUtils2.toArrayList((Collection) configData.getInterceptors());
        this.handlers = CollectionUtils2.toArrayList((Collection) configData.getMappers());
        this.actionChip = CollectionUtils2.toArrayList((Collection) configData.getKeyers());
        this.listeners = CollectionUtils2.toArrayList((Collection) configData.getFetcherFactories());
        this.textLabel = CollectionUtils2.toArrayList((Collection) configData.getDecoderFactories());
    }

    /**
     * Precondition: kind 2, where handlers holds the mapper list; in kinds 0 and 1 it holds a view
     * and the cast throws ClassCastException. The converter and class pair is appended after the
     * mappers taken from the registry.
     */
    public void addHandler(UriConverter uriConverter, Class<?> cls) {
        ((ArrayList) this.handlers).add(new Pair(uriConverter, cls));
    }

    /**
     * Precondition: kind 2, where listeners holds the fetcher factory list. The pair is appended
     * after the factories copied in at construction.
     */
    public void addListener(Fetcher.Factory eventListener, Class<?> cls) {
        ((ArrayList) this.listeners).add(new Pair(eventListener, cls));
    }

    @Override
    public View getRoot() {
        // Kind 0 returns the ConstraintLayout; kind 1 reaches the default branch and returns its
        // RelativeLayout.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }
}
