/*
 * Value object that pairs a library name with an event type; its equality, hashing and text form
 * are all derived from both fields.
 */
package app.zalrelor.ui2;

public final class LoggingOptions
{
    public final String libraryName;
    public final int firelogEventType;

    public LoggingOptions(final String libraryName, final int firelogEventType)
    {
        this.libraryName = libraryName;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final boolean equals(final Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof LoggingOptions))
        {
            return false;
        }
        final LoggingOptions loggingOptions = (LoggingOptions)o;
        // Assumes libraryName is non-null; a null name throws NullPointerException here and in
        // hashCode.
        return this.libraryName.equals(loggingOptions.libraryName) && this.firelogEventType == loggingOptions.firelogEventType;
    }

    @Override
    public final int hashCode()
    {
        // Mixes the name's hash and the event type with constant seeds and the multiplier 1000003,
        // so equal objects always get equal hashes.
        return this.firelogEventType ^ ((this.libraryName.hashCode() ^ 0xF4243) * 1000003 ^ 0x4CF) * 1000003;
    }

    @Override
    public final String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("MLKitLoggingOptions{libraryName=");
        sb.append(this.libraryName);
        sb.append(", enableFirelog=");
        // enableFirelog is always printed as true; no field backs it.
        sb.append(true);
        sb.append(", firelogEventType=");
        sb.append(this.firelogEventType);
        sb.append("}");
        return sb.toString();
    }
}
