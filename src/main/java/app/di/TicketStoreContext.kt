/*
 * Holds the Gson instance and application that ticket history code uses.
 */
package app.di

import com.belrimex.brireza.BrireZaApplication

class TicketStoreContext(val gson: com.google.gson.Gson, val app: BrireZaApplication)
