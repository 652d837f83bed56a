// Stand-in for Fast Android Networking's error: what went wrong with a request (detail, HTTP code, body).
package com.androidnetworking.error;

public class ANError extends Exception {

    public static final String CONNECTION_ERROR = "connectionError";
    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
    public static final String PARSE_ERROR = "parseError";

    private final String errorDetail;
    private final int errorCode;
    private final String errorBody;

    /** errorBody is the server's answer, null when none arrived. */
    public ANError(String errorDetail, int errorCode, String errorBody, Throwable cause) {
        super(errorDetail, cause);
        this.errorDetail = errorDetail;
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    /** Never null: connectionError, responseFromServerError or parseError. */
    public String getErrorDetail() {
        return errorDetail;
    }

    /** The HTTP status, 0 when no answer arrived. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
