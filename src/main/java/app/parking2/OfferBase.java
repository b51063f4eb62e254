/*
 * Abstract offer type extending BaseOffer; it adds no members.
 */
package app.parking2;

import app.zalrelor.ui2.BaseOffer;

public abstract class OfferBase extends BaseOffer {}
