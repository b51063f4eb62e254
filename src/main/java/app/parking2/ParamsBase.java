/*
 * Abstract parameter type extending BaseRequest; it adds no members.
 */
package app.parking2;

import app.zalrelor.ui2.BaseRequest;

public abstract class ParamsBase extends BaseRequest {}
