/*
 * Bean for tariff settings: a capped flag, a date kept as a String, and minimum and maximum stays.
 */
package com.belrimex.brireza.models;

public class Tariff {
   private boolean CappedParking;
   /**
    * The date is kept as plain text; this class never parses or checks it.
    */
   private String CurrentDate;
   /**
    * No check keeps MinStay at or below MaxStay, and both read 0 when never set.
    */
   private int MaxStay;
   private int MinStay;

   public String getCurrentDate() {
      return this.CurrentDate;
   }

   public int getMaxStay() {
      return this.MaxStay;
   }

   public int getMinStay() {
      return this.MinStay;
   }

   public boolean isCappedParking() {
      return this.CappedParking;
   }

   public void setCappedParking(boolean cappedParking) {
      this.CappedParking = cappedParking;
   }

   public void setCurrentDate(String currentDate) {
      this.CurrentDate = currentDate;
   }

   public void setMaxStay(int maxStay) {
      this.MaxStay = maxStay;
   }

   public void setMinStay(int minStay) {
      this.MinStay = minStay;
   }
}
