/*
 * Dagger members injector: it writes a BrireZaApi2 taken from the provider into an ElmeLinModel's
 * userAuthParkingApi field. The provider is asked again on each injectMembers call.
 */
package com.belrimex.brireza.models;

import dagger.MembersInjector;

import app.network3.BrireZaApi2;

public final class ElmeLinModel_MembersInjector implements MembersInjector {
   private final javax.inject.Provider userAuthParkingApiProvider;

   public ElmeLinModel_MembersInjector(javax.inject.Provider userAuthParkingApiProvider) {
      this.userAuthParkingApiProvider = userAuthParkingApiProvider;
   }

   public static MembersInjector create(javax.inject.Provider userAuthParkingApiProvider) {
      return new ElmeLinModel_MembersInjector(userAuthParkingApiProvider);
   }

   /**
    * Writes the field directly, so userAuthParkingApi must be visible from this package.
    * ElmeLinModel_Factory.get uses this same method.
    */
   public static void injectUserAuthParkingApi(ElmeLinModel model, BrireZaApi2 userAuthParkingApi) {
      model.userAuthParkingApi = userAuthParkingApi;
   }

   /**
    * The cast means any argument that is not an ElmeLinModel throws ClassCastException.
    */
   public void injectMembers(Object instance) {
      injectMembers((ElmeLinModel)instance);
   }

   public void injectMembers(ElmeLinModel model) {
      // A provider result that is not a BrireZaApi2 throws ClassCastException before the field is
      // written.
      injectUserAuthParkingApi(model, (BrireZaApi2)this.userAuthParkingApiProvider.get());
   }
}
