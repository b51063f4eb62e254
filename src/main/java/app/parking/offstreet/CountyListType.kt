/*
 * Holds the full generic list-of-counties type, so Gson can parse a JSON array into that list.
 */
package app.parking.offstreet

import com.google.gson.reflect.TypeToken
import com.belrimex.brireza.models.CountyData

class CountyListType : TypeToken<List<CountyData>>() {}
