/*
 * Plain bean for a device record: five private fields, each with a getter and a setter and no
 * checks. A mapper working by field name sees the capitalized names.
 */
package com.belrimex.brireza.models;

public class Device {
   /**
    * DeviceId is a primitive int, so a device whose id was never set reports 0, not null.
    */
   private int DeviceId;
   private String DevicePassword;
   private String DeviceUniqueId;
   private String PhoneNumber;
   private String PlatformId;

   public int getDeviceId() {
      return this.DeviceId;
   }

   public String getDevicePassword() {
      return this.DevicePassword;
   }

   public String getDeviceUniqueId() {
      return this.DeviceUniqueId;
   }

   public String getPhoneNumber() {
      return this.PhoneNumber;
   }

   public String getPlatformId() {
      return this.PlatformId;
   }

   public void setDeviceId(int deviceId) {
      this.DeviceId = deviceId;
   }

   public void setDevicePassword(String devicePassword) {
      this.DevicePassword = devicePassword;
   }

   public void setDeviceUniqueId(String deviceUniqueId) {
      this.DeviceUniqueId = deviceUniqueId;
   }

   public void setPhoneNumber(String phoneNumber) {
      this.PhoneNumber = phoneNumber;
   }

   public void setPlatformId(String platformId) {
      this.PlatformId = platformId;
   }
}
