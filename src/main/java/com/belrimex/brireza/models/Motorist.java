/*
 * Bean for a motorist record with plain getters and setters and no checks. Links starts as an
 * empty list, and the other fields start null or 0.
 */
package com.belrimex.brireza.models;

import java.util.ArrayList;
import java.util.List;

public class Motorist {
   private List<Link> Links = new ArrayList();
   private int MotoristId;
   private String MotoristStatus;
   /**
    * Label backs getName and setName. A mapper keyed on field names sees Label, while
    * bean-property tools see name.
    */
   private String Label;
   private String PhoneNumber;
   /**
    * PrimaryVehicleId and SmsReminderOption are primitive ints and read 0 when never set.
    */
   private int PrimaryVehicleId;
   private int SmsReminderOption;
   /**
    * User is typed Object, so any value is stored as it is; callers must check its type before
    * casting.
    */
   private Object User;

   public List<Link> getLinks() {
      return this.Links;
   }

   public int getMotoristId() {
      return this.MotoristId;
   }

   public String getMotoristStatus() {
      return this.MotoristStatus;
   }

   public String getName() {
      return this.Label;
   }

   public String getPhoneNumber() {
      return this.PhoneNumber;
   }

   public int getPrimaryVehicleId() {
      return this.PrimaryVehicleId;
   }

   public int getSmsReminderOption() {
      return this.SmsReminderOption;
   }

   public Object getUser() {
      return this.User;
   }

   public void setLinks(List<Link> links) {
      this.Links = links;
   }

   public void setMotoristId(int motoristId) {
      this.MotoristId = motoristId;
   }

   public void setMotoristStatus(String motoristStatus) {
      this.MotoristStatus = motoristStatus;
   }

   public void setName(String name) {
      this.Label = name;
   }

   public void setPhoneNumber(String phoneNumber) {
      this.PhoneNumber = phoneNumber;
   }

   public void setPrimaryVehicleId(int primaryVehicleId) {
      this.PrimaryVehicleId = primaryVehicleId;
   }

   public void setSmsReminderOption(int smsReminderOption) {
      this.SmsReminderOption = smsReminderOption;
   }

   public void setUser(Object user) {
      this.User = user;
   }
}
