/*
 * Combines one PolygonArea with a list of ExclusionPolygonArea. The list starts empty and the
 * PolygonArea starts null.
 */
package com.belrimex.brireza.models;

import java.util.ArrayList;
import java.util.List;

public class PolygonShape {
   private List<ExclusionPolygonArea> ExclusionPolygonAreas = new ArrayList();
   /**
    * The field shares its type's name; Java resolves PolygonArea in a type position to the class,
    * so both uses compile.
    */
   private PolygonArea PolygonArea;

   public List<ExclusionPolygonArea> getExclusionPolygonAreas() {
      return this.ExclusionPolygonAreas;
   }

   public PolygonArea getPolygonArea() {
      return this.PolygonArea;
   }

   public void setExclusionPolygonAreas(List<ExclusionPolygonArea> exclusionPolygonAreas) {
      this.ExclusionPolygonAreas = exclusionPolygonAreas;
   }

   public void setPolygonArea(PolygonArea polygonArea) {
      this.PolygonArea = polygonArea;
   }
}
