/*
 * Single-method contract for objects that can be told to refresh.
 */
package app.signup.handlers;

public interface Reloadable {
    void refresh();
}
