/*
 * Sends form-encoded HTTP requests through OkHttp and reports back on the owning activity's UI
 * thread. Callers set the parameter map with setParams, then call startRequestNetwork. It turns
 * each entry into a string form field and queues the call. The RequestListener then gets the body
 * text and a header map, or the IOException's message on failure. The tag comes back unchanged, so
 * one listener can tell its requests apart.
 */
package ir.lanbenia.yonix;

import android.app.Activity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestNetwork {

	/**
	 * Static, so every instance shares one connection pool and dispatcher.
	 */
	private static final OkHttpClient client = new OkHttpClient();

	private HashMap<String, Object> params = new HashMap<>();
	private Activity activity;

	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}

	/** Request type 0, the only one the app uses, sends the map as form fields. */
	public void setParams(HashMap<String, Object> params, int requestType) {
		this.params = params;
	}

	/** Sends the request in the background and answers the listener on the activity's UI thread. */
	public void startRequestNetwork(String method, String url, final String tag, final RequestListener requestListener) {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// String.valueOf turns a null value into the text null instead of throwing.
			form.add(entry.getKey(), String.valueOf(entry.getValue()));
		}
		Request request = new Request.Builder().url(url).method(method, form.build()).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						requestListener.onErrorResponse(tag, e.getMessage());
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The status code is not checked, so an error status such as 404 still reaches
				// onResponse with its body. The header map keeps one value per name.
				final String body = response.body().string();
				final HashMap<String, Object> headers = new HashMap<>();
				for (String name : response.headers().names()) {
					headers.put(name, response.header(name));
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						requestListener.onResponse(tag, body, headers);
					}
				});
			}
		});
	}

	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);

		void onErrorResponse(String tag, String message);
	}
}
