package unnamed;

import org.json.JSONObject;

/**
 * The API's JSON object request: a JsonObjectRequest with the API listener names.
 */
public class JsonApiRequest extends JsonObjectRequest {
    public JsonApiRequest(int method, String url, JSONObject body,
                          Response2.JsonResponseListener<JSONObject> listener,
                          Response2.ErrorResponseListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
