/*
 * Abstract result type extending ApiResult2; it adds no members.
 */
package app.parking2;

public abstract class ReadyBase extends ApiResult2 {}
