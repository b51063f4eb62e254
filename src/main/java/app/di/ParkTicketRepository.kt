/*
 * Holds the OfferStatements DAO whose database the park-ticket actions use.
 */
package app.di

import app.components2.OfferStatements

class ParkTicketRepository(val dao: OfferStatements)
