package app.autofill;

import android.view.autofill.AutofillManager;

import app.component.AppComponent;
import app.ui.listeners.DragHandler;

public final class AutofillHelper implements Autofill {
    public final DragHandler owner;
    public final AutofillCallback callback;
    public final AutofillManager autofillManager;

    public AutofillHelper(DragHandler owner, AutofillCallback callback) {
        this.owner = owner;
        this.callback = callback;
        // Construction fails instead of leaving autofillManager null when the context offers no
        // AutofillManager.
        AutofillManager systemService = owner.getContext().getSystemService(AutofillManager.class);
        if (systemService == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.autofillManager = systemService;
        AppComponent.attach(owner);
    }
}
