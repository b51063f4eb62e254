package app.map;

/**
 * ScreenEvent carrying one flag, show; equality, hashing and the printed form all depend only on
 * that flag.
 */
public final class ShowProgress extends ScreenEvent {
    public final boolean show;

    public ShowProgress(boolean z) {
        this.show = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowProgress)) {
            return false;
        }
        return this.show == ((ShowProgress) obj).show;
    }

    public int hashCode() {
        return Boolean.hashCode(this.show);
    }

    public String toString() {
        // Yields, for example, ShowProgress(show=false).
        return "ShowProgress(show=" + this.show + ")";
    }
}
