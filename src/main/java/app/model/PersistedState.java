/*
 * Saves and restores a record through the Externalizable protocol. The record holds a name, a
 * label, a list of string items, two optional strings, each with a presence flag, and an enabled
 * flag. Nothing in the stream names a field, so writeExternal and readExternal must keep the same
 * order. For example, two items with only the primary value set are written as name, label, 2,
 * item one, item two, true, primaryValue, false, enabled.
 */
package app.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public final class PersistedState implements Externalizable {
    public final ArrayList items;
    public String name;
    public String label;
    public boolean hasPrimary;
    public String primaryValue;
    public boolean hasSecondary;
    public String secondaryValue;
    public boolean enabled;

    @Override
    public final void writeExternal(ObjectOutput output) throws IOException {
        output.writeUTF(this.name);
        output.writeUTF(this.label);
        int size = this.items.size();
        output.writeInt(size);
        for (int i = 0; i < size; i++) {
            // Each element is cast to String, so an element of any other type throws
            // ClassCastException partway through the write.
            output.writeUTF((String) this.items.get(i));
        }
        output.writeBoolean(this.hasPrimary);
        // The value is written only when its flag is true, so a false flag is followed directly by
        // the next flag.
        if (this.hasPrimary) {
            output.writeUTF(this.primaryValue);
        }
        output.writeBoolean(this.hasSecondary);
        if (this.hasSecondary) {
            output.writeUTF(this.secondaryValue);
        }
        output.writeBoolean(this.enabled);
    }

    @Override
    public final void readExternal(ObjectInput input) throws IOException {
        this.name = input.readUTF();
        this.label = input.readUTF();
        int size = input.readInt();
        // The count read just before decides how many strings follow, and they are appended to the
        // list the object already holds.
        for (int i = 0; i < size; i++) {
            this.items.add(input.readUTF());
        }
        // If the flag is false, the flag field keeps its default of false and the value keeps the
        // empty string set by the constructor.
        if (input.readBoolean()) {
            String value = input.readUTF();
            this.hasPrimary = true;
            this.primaryValue = value;
        }
        if (input.readBoolean()) {
            String value = input.readUTF();
            this.hasSecondary = true;
            this.secondaryValue = value;
        }
        this.enabled = input.readBoolean();
    }

    /**
     * Externalizable builds the object with this public no-argument constructor before
     * readExternal runs, so all four String fields start as empty strings rather than null.
     */
    public PersistedState() {
        this.name = "";
        this.label = "";
        this.items = new ArrayList();
        this.primaryValue = "";
        this.enabled = false;
        this.secondaryValue = "";
    }
}
