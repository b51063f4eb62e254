/*
 * Pairs a list of ParkingAuthority with a list of Zone lists. The no-arg constructor leaves both
 * null, and the fields are package-private, so same-package code can also set them directly.
 */
package com.belrimex.brireza.models;

import java.util.List;

public class ParkingAuthDetails {
   List<ParkingAuthority> parkAuths;
   /**
    * This is a nested list, and nothing here checks its size against parkAuths.
    */
   List<List<Zone>> zones;


   public ParkingAuthDetails() {
   }

   public List<ParkingAuthority> getParkAuths() {
      return this.parkAuths;
   }

   public List<List<Zone>> getZones() {
      return this.zones;
   }

   public void setParkAuths(List<ParkingAuthority> parkAuths) {
      this.parkAuths = parkAuths;
   }

   public void setZones(List<List<Zone>> zones) {
      this.zones = zones;
   }

   public ParkingAuthDetails(List<ParkingAuthority> parkAuths, List<List<Zone>> zones) {
      this.parkAuths = parkAuths;
      this.zones = zones;
   }
}
