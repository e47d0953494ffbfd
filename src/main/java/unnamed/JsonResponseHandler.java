package unnamed;

import org.json.JSONObject;

/**
 * Callbacks of JsonHttpClient, all on the main thread: onStart when the request is queued, then
 * onSuccess or onFailure.
 */
public class JsonResponseHandler {
    public void onStart() {
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }
}
