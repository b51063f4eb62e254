package com.belrimex.brireza.models;

import ka.a_2;

import network.ParkingTagApi;

/**
 * Sets userAuthParkingApi on a model that already exists, not on a new one.
 */
public final class ElmeLinModel_MembersInjector implements a_2 {
   private final db.a_2 userAuthParkingApiProvider;

   public ElmeLinModel_MembersInjector(db.a_2 userAuthParkingApiProvider) {
      this.userAuthParkingApiProvider = userAuthParkingApiProvider;
   }

   public static a_2 create(db.a_2 userAuthParkingApiProvider) {
      return new ElmeLinModel_MembersInjector(userAuthParkingApiProvider);
   }

   /**
    * Writes the field directly, so a null api is stored as given.
    */
   public static void injectUserAuthParkingApi(ElmeLinModel model, ParkingTagApi userAuthParkingApi) {
      model.userAuthParkingApi = userAuthParkingApi;
   }

   /**
    * The cast means any argument that is not an ElmeLinModel throws ClassCastException.
    */
   public void injectMembers(Object instance) {
      injectMembers((ElmeLinModel)instance);
   }

   public void injectMembers(ElmeLinModel model) {
      injectUserAuthParkingApi(model, (ParkingTagApi)this.userAuthParkingApiProvider.get());
   }
}
