/*
 * Links Compose autofill nodes to the platform AutofillManager, reporting when each node is
 * entered and exited against the one host view, owner. The constructor stops at once if the
 * manager is missing and marks the host as important for autofill, so later requests find both in
 * place.
 */
package app.autofill;

import android.view.View;
import android.view.autofill.AutofillManager;

import androidx.compose.ui.autofill.AutofillTree;
import androidx.compose.ui.autofill.Autofill;
import androidx.compose.ui.autofill.AutofillNode;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import app.ui.listeners.DragHandler;

public final class AutofillHelper implements Autofill {
    public final DragHandler owner;
    public final AutofillTree callback;
    public final AutofillManager autofillManager;

    public AutofillHelper(DragHandler owner, AutofillTree callback) {
        this.owner = owner;
        this.callback = callback;
        AutofillManager systemService = owner.getContext().getSystemService(AutofillManager.class);
        // getSystemService can return null; construction fails here instead of keeping a null
        // manager for later calls.
        if (systemService == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.autofillManager = systemService;
        owner.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    @Override
    public void requestAutofillForNode(AutofillNode autofillNode) {
        // The node must have been positioned first: its bounds tell the service where to anchor.
        Rect boundingBox = autofillNode.getBoundingBox();
        if (boundingBox == null) {
            throw new IllegalStateException("requestAutofill called before onChildPositioned()");
        }
        // The node id is the virtual child id under owner, and the Compose Rect is converted to a
        // platform Rect for the service.
        autofillManager.notifyViewEntered(owner, autofillNode.getId(), RectHelper_androidKt.toAndroidRect(boundingBox));
    }

    @Override
    public void cancelAutofillForNode(AutofillNode autofillNode) {
        // Exit needs only the id, so unlike entry it works for a node without bounds.
        autofillManager.notifyViewExited(owner, autofillNode.getId());
    }
}
