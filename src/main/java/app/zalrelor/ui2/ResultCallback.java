/*
 * Callback interface that receives a Google Play services Result through onResult.
 */
package app.zalrelor.ui2;

import com.google.android.gms.common.api.Result;

public interface ResultCallback
{
    void onResult(Result result);
}
