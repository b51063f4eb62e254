/*
 * Bean for one payment entry: an account string plus an id and a payment provider id, both ints
 * that read 0 when never set.
 */
package com.belrimex.brireza.models;

public class PaymentMeansList {
   private String Account;
   private int Id;
   private int PaymentProviderId;

   public String getAccount() {
      return this.Account;
   }

   public int getId() {
      return this.Id;
   }

   public int getPaymentProviderId() {
      return this.PaymentProviderId;
   }

   public void setAccount(String account) {
      this.Account = account;
   }

   public void setId(int id) {
      this.Id = id;
   }

   public void setPaymentProviderId(int paymentProviderId) {
      this.PaymentProviderId = paymentProviderId;
   }
}
