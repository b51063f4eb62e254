/*
 * Abstract sheet type extending BaseParams; it adds no members.
 */
package app.parking2;

import app.zalrelor.ui2.BaseParams;

public abstract class SheetBase extends BaseParams {}
