package unnamed;

import com.android.volley.Response;

/**
 * The listener names the screens use for Volley's answers. The error listeners receive the
 * error as a RequestError.
 */
public class Response2 {
    public interface ResponseListener<T> extends Response.Listener<T> {
    }

    public interface JsonResponseListener<T> extends Response.Listener<T> {
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }

    public interface ErrorResponseListener extends ErrorListener {
    }
}
