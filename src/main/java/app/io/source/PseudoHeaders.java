package app.io.source;

import okhttp3.internal.http2.Header;

public abstract class PseudoHeaders {
    /**
     * Method header set to POST.
     */
    public static final Header POST_METHOD = new Header(Header.TARGET_METHOD, "POST");
    /**
     * Method header set to GET.
     */
    public static final Header GET_METHOD = new Header(Header.TARGET_METHOD, "GET");
    /**
     * Scheme header set to https.
     */
    public static final Header HTTPS_SCHEME = new Header(Header.TARGET_SCHEME, "https");
    /**
     * Content type header for gRPC, keyed by gRPC's content-type header name.
     */
    public static final Header CONTENT_TYPE_GRPC = new Header("content-type", "application/grpc");
    /**
     * Sends te: trailers, which gRPC requests over HTTP/2 must carry.
     */
    public static final Header TE_HEADER = new Header("te", "trailers");
    /**
     * Scheme header set to http.
     */
    public static final Header HTTP_SCHEME = new Header(Header.TARGET_SCHEME, "http");
}
