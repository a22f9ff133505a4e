// Stand-in for the app's API server: an error answer ({"ecode": code, "msg": msg}) that a path handler throws.
package server;

public class ApiError extends RuntimeException {

    /** A field the path needs is missing from the request's data. */
    public static final String MISSING = "2";
    /** An id in the request names no row of the tables. */
    public static final String UNKNOWN = "3";
    /** Wrong account or password, wrong verification code. */
    public static final String DENIED = "4";
    /** No sign or timestamp in the query. */
    public static final String SIGN = "6";
    /** The account exists but is not activated yet (the login screen turns this into activation). */
    public static final String NOT_ACTIVE = "9";
    /** The request cannot be carried out in the tables' present state. */
    public static final String FAILED = "5";
    /** The item was already handled (visitor reservations). */
    public static final String DONE = "66";

    public final String code;

    public ApiError(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ApiError missing(String field) {
        return new ApiError(MISSING, "缺少参数：" + field);
    }

    public static ApiError unknown(String what) {
        return new ApiError(UNKNOWN, what + "不存在");
    }

    public static ApiError fail(String msg) {
        return new ApiError(FAILED, msg);
    }
}
