// Stand-in for the private hex buffers of Glide's com.bumptech.glide.util.Util: the hex digits and the
// shared buffer a SHA-256 digest is written into (two chars per byte).
package standin.glide;

public final class HexChars {
    private HexChars() {
    }

    public static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();

    public static final char[] SHA_256_CHARS = new char[64];
}
