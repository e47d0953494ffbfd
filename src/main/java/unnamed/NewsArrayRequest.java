package unnamed;

import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

/**
 * GET request for the news list, a JSON array.
 */
public class NewsArrayRequest extends JsonArrayRequest {
    public NewsArrayRequest(String url, Response2.ResponseListener<JSONArray> listener,
                            Response2.ErrorListener errorListener) {
        super(url, listener, RequestError.forward(errorListener));
    }
}
