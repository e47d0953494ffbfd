package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * A Volley JSON object request whose errors reach a Response2.ErrorListener.
 */
public class JsonObjectRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public JsonObjectRequest(int method, String url, JSONObject body,
                             Response.Listener<JSONObject> listener, Response2.ErrorListener errorListener) {
        super(method, url, body, listener, RequestError.forward(errorListener));
    }
}
