/*
 * Abstract task type extending BaseTask; it adds no members.
 */
package app.parking2;

import app.zalrelor.ui2.BaseTask;

public abstract class TaskBase extends BaseTask {}
