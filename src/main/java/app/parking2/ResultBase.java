/*
 * Abstract result type extending BaseResult; it adds no members.
 */
package app.parking2;

import app.zalrelor.ui2.BaseResult;

public abstract class ResultBase extends BaseResult {}
