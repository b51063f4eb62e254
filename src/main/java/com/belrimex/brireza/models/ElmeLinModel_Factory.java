package com.belrimex.brireza.models;


import dagger.internal.Provider;

import app.network3.BrireZaApi2;

/**
 * Builds ElmeLinModel instances and sets their API field from the provider.
 */
public final class ElmeLinModel_Factory implements Provider {
   private final javax.inject.Provider userAuthParkingApiProvider;

   public ElmeLinModel_Factory(javax.inject.Provider userAuthParkingApiProvider) {
      this.userAuthParkingApiProvider = userAuthParkingApiProvider;
   }

   public static ElmeLinModel_Factory create(javax.inject.Provider userAuthParkingApiProvider) {
      return new ElmeLinModel_Factory(userAuthParkingApiProvider);
   }

   public static ElmeLinModel newInstance() {
      return new ElmeLinModel();
   }

   /**
    * Each call makes a new model and asks the provider again, so nothing is cached. A provider
    * result that is not a BrireZaApi2 throws ClassCastException.
    */
   @Override
   public ElmeLinModel get() {
      ElmeLinModel model = newInstance();
      ElmeLinModel_MembersInjector.injectUserAuthParkingApi(model, (BrireZaApi2)this.userAuthParkingApiProvider.get());
      return model;
   }
}
