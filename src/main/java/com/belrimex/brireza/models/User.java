/*
 * Bean for a user profile. AddressLines and PaymentMeansList start as empty lists, and two getters
 * replace a null list with a stored default, so repeated calls return the same list. All other
 * fields are plain values with no checks.
 */
package com.belrimex.brireza.models;

import java.util.ArrayList;
import java.util.List;

public class User {
   /**
    * The getter's fallback runs only if this is later set to null, for example through
    * setAddressLines(null).
    */
   private List<String> AddressLines = new ArrayList();
   private String City;
   private String Country;
   private String County;
   private List<String> EMails;
   private String FirstName;
   /**
    * A boolean read through isIsAdministrator, which keeps the Is prefix from the field name.
    */
   private boolean IsAdministrator;
   private String LastName;
   /**
    * LockedOut is an int rather than a boolean, so it reads 0 when never set.
    */
   private int LockedOut;
   /**
    * MobilePhones and PasswordHint are typed Object and are stored as given.
    */
   private Object MobilePhones;
   private Object PasswordHint;
   /**
    * Unlike AddressLines and EMails, getPaymentMeansList has no fallback and returns null if this
    * is set to null.
    */
   private List<PaymentMeansList> PaymentMeansList = new ArrayList();
   private String PostCode;
   private int RoleLevel;
   private String RoleName;
   private int Status;
   private String Title;
   private String Town;
   private int UserId;
   private String UserName;
   private boolean UserNameIsEMailAddress;

   public List<String> getAddressLines() {
      List<String> lines = this.AddressLines;
      if(lines != null) {
         return lines;
      } else {
         // Falls back to three blank address lines
         ArrayList<String> defaultLines = new ArrayList<>();
         defaultLines.add("");
         defaultLines.add("");
         defaultLines.add("");
         // The default list is stored, so later calls return it and any edits made through it
         // persist.
         this.AddressLines = defaultLines;
         return defaultLines;
      }
   }

   public String getCity() {
      return this.City;
   }

   public String getCountry() {
      return this.Country;
   }

   public String getCounty() {
      return this.County;
   }

   public List<String> getEMails() {
      // EMails has no initializer, so the first call on a fresh User creates and stores an empty
      // list, and additions made by the caller persist.
      if(this.EMails == null) {
         this.EMails = new ArrayList();
      }

      return this.EMails;
   }

   public String getFirstName() {
      return this.FirstName;
   }

   public String getLastName() {
      return this.LastName;
   }

   public int getLockedOut() {
      return this.LockedOut;
   }

   public Object getMobilePhones() {
      return this.MobilePhones;
   }

   public Object getPasswordHint() {
      return this.PasswordHint;
   }

   public List<PaymentMeansList> getPaymentMeansList() {
      return this.PaymentMeansList;
   }

   public String getPostCode() {
      return this.PostCode;
   }

   public int getRoleLevel() {
      return this.RoleLevel;
   }

   public String getRoleName() {
      return this.RoleName;
   }

   public int getStatus() {
      return this.Status;
   }

   public String getTitle() {
      return this.Title;
   }

   public String getTown() {
      return this.Town;
   }

   public int getUserId() {
      return this.UserId;
   }

   public String getUserName() {
      return this.UserName;
   }

   public boolean isIsAdministrator() {
      return this.IsAdministrator;
   }

   public boolean isUserNameIsEMailAddress() {
      return this.UserNameIsEMailAddress;
   }

   public void setAddressLines(List<String> addressLines) {
      this.AddressLines = addressLines;
   }

   public void setCity(String city) {
      this.City = city;
   }

   public void setCountry(String country) {
      this.Country = country;
   }

   public void setCounty(String county) {
      this.County = county;
   }

   public void setEMails(List<String> eMails) {
      this.EMails = eMails;
   }

   public void setFirstName(String firstName) {
      this.FirstName = firstName;
   }

   public void setIsAdministrator(boolean isAdministrator) {
      this.IsAdministrator = isAdministrator;
   }

   public void setLastName(String lastName) {
      this.LastName = lastName;
   }

   public void setLockedOut(int lockedOut) {
      this.LockedOut = lockedOut;
   }

   public void setMobilePhones(Object mobilePhones) {
      this.MobilePhones = mobilePhones;
   }

   public void setPasswordHint(Object passwordHint) {
      this.PasswordHint = passwordHint;
   }

   public void setPaymentMeansList(List<PaymentMeansList> paymentMeansList) {
      this.PaymentMeansList = paymentMeansList;
   }

   public void setPostCode(String postCode) {
      this.PostCode = postCode;
   }

   public void setRoleLevel(int roleLevel) {
      this.RoleLevel = roleLevel;
   }

   public void setRoleName(String roleName) {
      this.RoleName = roleName;
   }

   public void setStatus(int status) {
      this.Status = status;
   }

   public void setTitle(String title) {
      this.Title = title;
   }

   public void setTown(String town) {
      this.Town = town;
   }

   public void setUserId(int userId) {
      this.UserId = userId;
   }

   public void setUserName(String userName) {
      this.UserName = userName;
   }

   public void setUserNameIsEMailAddress(boolean userNameIsEMailAddress) {
      this.UserNameIsEMailAddress = userNameIsEMailAddress;
   }
}
