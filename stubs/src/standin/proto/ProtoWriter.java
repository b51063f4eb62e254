// Part of the stand-ins (not in any library): the few protobuf wire-format writes that the stand-in
// records below encode themselves with (length-delimited fields: a string or a nested message).
package standin.proto;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class ProtoWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Writes field number [field] as a string; a null value leaves the field out, as protobuf does. */
    public ProtoWriter string(int field, String value) {
        if (value != null) {
            bytes(field, value.getBytes(StandardCharsets.UTF_8));
        }
        return this;
    }

    /** Writes field number [field] as length-delimited bytes (wire type 2). */
    public ProtoWriter bytes(int field, byte[] value) {
        varint((field << 3) | 2);
        varint(value.length);
        out.write(value, 0, value.length);
        return this;
    }

    private void varint(int value) {
        while ((value & ~0x7f) != 0) {
            out.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
