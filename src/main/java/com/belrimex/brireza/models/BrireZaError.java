/*
 * Read-only error record with six getters and no setters or constructor, so its fields keep their
 * defaults unless filled by reflection.
 */
package com.belrimex.brireza.models;

public class BrireZaError {
   private String generatedIn;
   private String message;
   private String moreInfo;
   private String screenMessage;
   /**
    * serviceCode is a primitive int and reads 0 when never set, while statusCode is a boxed Long
    * and reads null.
    */
   private int serviceCode;
   private Long statusCode;

   public String getGeneratedIn() {
      return this.generatedIn;
   }

   public String getMessage() {
      return this.message;
   }

   public String getMoreInfo() {
      return this.moreInfo;
   }

   public String getScreenMessage() {
      return this.screenMessage;
   }

   public int getServiceCode() {
      return this.serviceCode;
   }

   public Long getStatusCode() {
      return this.statusCode;
   }
}
