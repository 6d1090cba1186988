/*
 * Stand-in for NexMobile's servers, which can't be had here: starts the relay server
 * (RelayServer), the upload server (UploadServer) and the socket receiver (SocketReceiver)
 * on this machine, and stores what they receive in one folder.
 */
package nexstub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

public class Stubs {
	public final HttpServer http;
	public final ServerSocket socket;
	private static int counter = 0;

	public Stubs(int httpPort, int socketPort, File notices, File checks, File folder) throws IOException {
		folder.mkdirs();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
		http.createContext("/NexSvrEngine/nexSvr", new RelayServer(notices, checks, folder));
		http.createContext("/UploadServlet", new UploadServer(folder));
		http.start();
		socket = new ServerSocket(socketPort, 50, java.net.InetAddress.getLoopbackAddress());
		new SocketReceiver(socket, folder).start();
	}

	public String relayUri() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/NexSvrEngine/nexSvr";
	}

	public String uploadUri() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/UploadServlet";
	}

	public void stop() throws IOException {
		http.stop(0);
		socket.close();
	}

	/** Stores the bytes under a new ASCII name made from the given one, and returns that name. */
	static synchronized String store(File folder, String name, byte[] data) throws IOException {
		File file;
		do {
			file = new File(folder, ++counter + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_"));
		} while (file.exists());
		Files.write(file.toPath(), data);
		return file.getName();
	}

	public static void main(String[] args) throws IOException {
		Stubs stubs = new Stubs(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
				new File(args[2]), new File(args[3]), new File(args[4]));
		System.out.println("-Dnex.svr.uri=" + stubs.relayUri() + " -Dnex.upload.uri=" + stubs.uploadUri()
				+ " -Dnex.sock.ip=127.0.0.1 -Dnex.sock.port=" + stubs.socket.getLocalPort());
	}
}
