package app.network;

import app.responses.Response;

import java.util.List;

/**
 * Makes the response of a finished batch: its items, whether they make a single response, and the
 * response itself.
 */
public interface CallFactory {
    Response createResult();

    boolean isSingle();

    List getItems();
}
