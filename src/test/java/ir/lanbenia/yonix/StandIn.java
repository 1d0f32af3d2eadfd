package ir.lanbenia.yonix;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Runs the stand-in server (stubs/StubServer.java) as its own process, and waits for its answers. */
final class StandIn {

	private static Process process;

	static void start() throws Exception {
		// An existing listener is reused, so the process and its stored data outlive single tests.
		if (listening()) {
			return;
		}
		// Runs as a source-file program on the JDK running the tests. The paths are relative to
		// the project root.
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StubServer.java", "target/stub.p12", "stubpass")
				.redirectErrorStream(true).redirectOutput(new File("target/stand-in.log")).start();
		// The process is destroyed when the JVM exits, not after each test.
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		// Polls every 100 ms. A dead process fails at once instead of looping.
		while (!listening()) {
			if (!process.isAlive()) {
				throw new IllegalStateException("the stand-in server did not start");
			}
			Thread.sleep(100);
		}
	}

	static void stop() throws InterruptedException {
		// Leaves process set; a later start finds the port closed and launches a new process.
		process.destroy();
		process.waitFor();
	}

	/** Stores text under name on the stand-in, as Wfile.php does; null puts back the sample file. */
	static void serve(String name, String text) throws IOException {
		if (text == null) {
			text = Files.readString(Path.of("stubs/data", name + ".json"));
		}
		FormBody form = new FormBody.Builder().add("name", name).add("text", text).build();
		new OkHttpClient().newCall(new Request.Builder().url("https://api.example/Server/json/Wfile.php").post(form).build()).execute().close();
	}

	private static boolean listening() {
		// Any listener on port 443 counts, not only this server.
		try (Socket socket = new Socket("127.0.0.1", 443)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Runs the main looper until the condition holds, as the answers come in from the background. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds of 50 ms, about 10 s, before failing.
		for (int i = 0; i < 200; i++) {
			shadowOf(getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no answer came");
	}
}
