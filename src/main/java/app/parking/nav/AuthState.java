/*
 * Abstract marker type placing authentication states under the screen-state hierarchy.
 */
package app.parking.nav;

public abstract class AuthState extends ScreenState {

}
