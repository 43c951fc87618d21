// Stand-in for the news feed server, which can't be reached from here: it serves the files of a
// folder (stubs/feeds/www unless another is given) by host and path. The app's own requests reach
// it through the JVM's standard proxy settings: http.proxyHost=127.0.0.1, http.proxyPort=its port.
// Run it with: java stubs/feeds/src/feeds/FeedServer.java [port] [folder]
package feeds;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class FeedServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
				args.length > 1 ? args[1] : "stubs/feeds/www");
		System.out.println("Feeds served on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** Serves folder on 127.0.0.1 at port, or at a free port when port is 0. */
	public static HttpServer start(int port, String folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			// A proxied request carries the whole address, whose host and path name the file.
			URI uri = exchange.getRequestURI();
			File file = new File(folder, uri.getHost() + uri.getPath());
			if (uri.getHost() != null && file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type", "application/rss+xml");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
