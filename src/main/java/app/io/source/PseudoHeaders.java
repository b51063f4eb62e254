package app.io.source;

import va.b0_2;

public abstract class PseudoHeaders {
    /**
     * Method header set to POST.
     */
    public static final ya.b_2 POST_METHOD = new ya.b_2(ya.b_2.e, "POST");
    /**
     * Method header set to GET.
     */
    public static final ya.b_2 GET_METHOD = new ya.b_2(ya.b_2.e, "GET");
    /**
     * Scheme header set to https.
     */
    public static final ya.b_2 HTTPS_SCHEME = new ya.b_2(ya.b_2.g, "https");
    /**
     * Content type header for gRPC, keyed by the name held in {@code b0_2.i}.
     */
    public static final ya.b_2 CONTENT_TYPE_GRPC = new ya.b_2(b0_2.i.a, "application/grpc");
    /**
     * Sends te: trailers, which gRPC requests over HTTP/2 must carry.
     */
    public static final ya.b_2 TE_HEADER = new ya.b_2("te", "trailers");
    /**
     * Scheme header set to http.
     */
    public static final ya.b_2 HTTP_SCHEME = new ya.b_2(ya.b_2.g, "http");
}
