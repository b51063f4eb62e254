/*
 * Bound Android service: each onBind call returns a new ErrorAdapter built with this service.
 */
package com.belrimex.brireza.helper;

import parking.ErrorAdapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OpenUDID_service extends Service {
   @Override
   public final IBinder onBind(Intent intent) {
      return new ErrorAdapter(this);
   }
}
