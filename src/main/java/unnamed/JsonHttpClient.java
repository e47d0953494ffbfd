package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.prineria.mcity.tangerangselatan.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Asynchronous JSON GET, handed on to the application's Volley queue.
 */
public class JsonHttpClient {

    public void get(String url, JsonResponseHandler handler) {
        handler.onStart();
        BaseApplication.getInstance().addToRequestQueue(new HandlerRequest(url, handler), "JsonHttpClient");
    }

    private static Header[] headersOf(NetworkResponse response) {
        List<Header> headers = new ArrayList<>();
        if (response != null && response.allHeaders != null) {
            for (com.android.volley.Header header : response.allHeaders) {
                headers.add(new Header(header.getName(), header.getValue()));
            }
        }
        return headers.toArray(new Header[0]);
    }

    /** Delivers Volley's answer, with the response's status and headers, to the handler. */
    private static class HandlerRequest extends com.android.volley.toolbox.JsonObjectRequest {
        private final JsonResponseHandler handler;
        private volatile NetworkResponse networkResponse;

        HandlerRequest(String url, JsonResponseHandler handler) {
            super(Request.Method.GET, url, null, null, null);
            this.handler = handler;
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            networkResponse = response;
            return super.parseNetworkResponse(response);
        }

        @Override
        protected void deliverResponse(JSONObject response) {
            handler.onSuccess(networkResponse.statusCode, headersOf(networkResponse), response);
        }

        @Override
        public void deliverError(VolleyError error) {
            NetworkResponse response = error.networkResponse;
            JSONObject body = null;
            try {
                if (response != null && response.data != null) {
                    body = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
                }
            } catch (JSONException e) {
                AppUtils.log("JsonHttpClient", "error body : " + e.getMessage());
            }
            handler.onFailure(response == null ? 0 : response.statusCode, headersOf(response), error, body);
        }
    }
}
