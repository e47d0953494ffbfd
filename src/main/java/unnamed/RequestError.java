package unnamed;

import com.android.volley.VolleyError;

/**
 * A failed Volley request, as handed to Response2.ErrorListener.
 */
public class RequestError extends VolleyError {
    public RequestError(VolleyError cause) {
        super(cause);
    }

    static com.android.volley.Response.ErrorListener forward(final Response2.ErrorListener listener) {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(new RequestError(error));
            }
        };
    }
}
