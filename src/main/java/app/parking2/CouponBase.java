/*
 * Abstract screen subtype that extends ScreenBase without adding any members.
 */
package app.parking2;

public abstract class CouponBase extends ScreenBase {}
