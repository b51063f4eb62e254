/*
 * An empty abstract class with no declared fields or methods.
 */
package app.zalrelor.ui2;

public abstract class AbstractMarker {
}
