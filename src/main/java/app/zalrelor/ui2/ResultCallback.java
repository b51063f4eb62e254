package app.zalrelor.ui2;

import results.ResultEvent;

public interface ResultCallback
{
    /**
     * Called with each result event; single method, so a lambda fits.
     */
    void onResult(ResultEvent result);
}
