/*
 * Abstract screen type extending BaseScreen; it adds no members.
 */
package app.parking2;

import app.zalrelor.ui2.BaseScreen;

public abstract class ScreenBase extends BaseScreen {}
