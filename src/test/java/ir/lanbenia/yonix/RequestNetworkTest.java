/*
 * Checks that a request to a closed server ends in onErrorResponse and never in onResponse. The
 * error arrives on the activity's UI thread, so await runs the main looper until the message is
 * set.
 */
package ir.lanbenia.yonix;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestNetworkTest {

	@Test
	public void withTheServerStoppedARequestEndsInAnError() throws Exception {
		StandIn.start();
		// Starting and then stopping the server leaves nothing listening, so the connection fails.
		StandIn.stop();
		final String[] error = new String[1];
		RequestNetwork request = new RequestNetwork(Robolectric.buildActivity(MoreActivity.class).setup().get());
		request.setParams(new HashMap<>(), 0);
		request.startRequestNetwork("POST", "https://api.example/Server/json/server.php", "", new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String tag, String response, HashMap<String, Object> responseHeaders) {
				fail("answered: " + response);
			}

			@Override
			public void onErrorResponse(String tag, String message) {
				error[0] = message;
			}
		});
		StandIn.await(() -> error[0] != null);
	}
}
