package app.responses;

/**
 * The response app.network.CallFactory makes for a finished batch of calls; a batch of one done
 * call and a batch of several each give their own form.
 */
public interface Response {
}
