/*
 * Abstract form type extending BaseForm; it adds no members.
 */
package app.parking2;

import app.zalrelor.ui2.BaseForm;

public abstract class FormBase extends BaseForm {}
