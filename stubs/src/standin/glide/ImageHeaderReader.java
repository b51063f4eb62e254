// Stand-in for Glide's DefaultImageHeaderParser.Reader and its EndOfFileException (both private in
// the library): the byte source the header parser reads an image's first bytes from. The short
// member names are the ones the app's R8-merged reader (MultiTargetHandler's ByteBuffer mode) uses.
package standin.glide;

import java.io.IOException;

public interface ImageHeaderReader {

    /** Skips at most {@code total} bytes and returns how many were skipped (Reader.skip). */
    long c(long total) throws IOException;

    /** One unsigned byte (Reader.getUInt8); throws EndOfFileException at the end. */
    short f() throws IOException;

    /** Two unsigned bytes, high byte first (Reader.getUInt16). */
    int g() throws IOException;

    /** Thrown when the source ends before the bytes asked for. */
    final class EndOfFileException extends IOException {
        private static final long serialVersionUID = 1L;

        public EndOfFileException() {
            super("Unexpectedly reached end of a file");
        }
    }
}
