package app.prayer.local;

import java.io.File;
import java.net.Socket;
import java.net.URI;

/**
 * Starts the stand-in web server (stubs/places) once per test run, on the port that the build
 * reserved and passed in maps.api.url.
 */
public class PlacesServerRule {

	static Process server;

	public static synchronized void start() throws Exception {
		URI url = URI.create(System.getProperty("maps.api.url"));
		if (isUp(url)) {
			return;
		}
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/places/PlacesServer.java", String.valueOf(url.getPort()))
				.directory(new File(System.getProperty("user.dir"))).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 200 && !isUp(url); i++) {
			Thread.sleep(100);
		}
	}

	static boolean isUp(URI url) {
		try (Socket socket = new Socket(url.getHost(), url.getPort())) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
