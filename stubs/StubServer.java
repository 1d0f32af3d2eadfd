// Stand-in for the app's two servers, api.example and api-host.example, which can't be reached here.
// It serves POST /Server/json/server.php (answers the JSON text stored under the form field servername)
// and POST /Server/json/Wfile.php (stores the form field text under name) over https on 127.0.0.1:443,
// keeping what it stores in memory, starting from the sample files in stubs/data.
// Run from the project's root: java stubs/StubServer.java <keystore.p12> <password>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

	public static void main(String[] args) throws Exception {
		Map<String, String> store = new ConcurrentHashMap<>();
		try (DirectoryStream<Path> files = Files.newDirectoryStream(Path.of("stubs/data"), "*.json")) {
			for (Path file : files) {
				store.put(file.getFileName().toString().replaceFirst("\\.json$", ""), Files.readString(file));
			}
		}
		char[] password = args[1].toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(args[0])) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/Server/json/server.php", exchange -> {
			String text = store.get(String.valueOf(form(exchange).get("servername")));
			answer(exchange, text == null ? 404 : 200, text == null ? "not found" : text);
		});
		server.createContext("/Server/json/Wfile.php", exchange -> {
			Map<String, String> form = form(exchange);
			store.put(form.get("name"), form.get("text"));
			answer(exchange, 200, "ok");
		});
		server.start();
		System.out.println("stand-in server on https://127.0.0.1:443");
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] field = pair.split("=", 2);
			if (field.length == 2) {
				form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
