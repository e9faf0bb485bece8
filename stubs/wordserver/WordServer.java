package wordserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the word server (app.wordservice.example), answering on 127.0.0.1 as an HTTP
 * proxy: the app keeps its URLs and is pointed here with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT. /api/word_list.php lists the bank files in its folder (one JSON word per
 * line) with their line counts; /banks/NAME serves each file.
 *
 * Run: java -cp target/classes:GSON_JAR wordserver.WordServer [port] [folder]
 */
public class WordServer {
	private final HttpServer server;
	private final File folder;

	public WordServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public WordServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/banks/";
		byte[] body = null;
		if (path.equals("/api/word_list.php")) {
			body = new Gson().toJson(list(base)).getBytes(StandardCharsets.UTF_8);
		} else if (path.startsWith("/banks/")) {
			File file = new File(folder, path.substring("/banks/".length()));
			if (file.getParentFile().equals(folder) && file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			}
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private List<Map<String, Object>> list(String base) throws IOException {
		List<Map<String, Object>> banks = new ArrayList<>();
		File[] files = folder.listFiles((dir, name) -> name.endsWith(".txt"));
		Arrays.sort(files);
		for (File file : files) {
			Map<String, Object> bank = new LinkedHashMap<>();
			bank.put("id", banks.size() + 1);
			bank.put("name", file.getName().substring(0, file.getName().length() - 4));
			bank.put("url", base + file.getName());
			bank.put("count", Files.readAllLines(file.toPath()).stream().filter(l -> !l.trim().isEmpty()).count());
			banks.add(bank);
		}
		return banks;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		File folder = new File(args.length > 1 ? args[1] : "stubs/wordserver/banks");
		WordServer server = new WordServer(port, folder.getCanonicalFile()).start();
		System.out.println("word server on 127.0.0.1:" + server.getPort() + " serving " + folder);
	}
}
