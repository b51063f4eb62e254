/*
 * Holds one exclusion area as a list of Double lists, starting empty; the setter accepts null
 * unchecked.
 */
package com.belrimex.brireza.models;

import java.util.ArrayList;
import java.util.List;

public class ExclusionPolygonArea {
   private List<List<Double>> Coordinates = new ArrayList();

   public List<List<Double>> getCoordinates() {
      return this.Coordinates;
   }

   public void setCoordinates(List<List<Double>> coordinates) {
      this.Coordinates = coordinates;
   }
}
