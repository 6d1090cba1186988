/*
 * Stand-in for the socket receiver of the socket upload: reads a name line, a size line and
 * that many bytes, stores them and answers one line with the stored name.
 */
package nexstub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

class SocketReceiver extends Thread {
	private final ServerSocket server;
	private final File folder;

	SocketReceiver(ServerSocket server, File folder) {
		this.server = server;
		this.folder = folder;
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket s = server.accept()) {
				DataInputStream in = new DataInputStream(s.getInputStream());
				String name = line(in);
				byte[] data = new byte[Integer.parseInt(line(in).trim())];
				in.readFully(data);
				String stored = Stubs.store(folder, name, data);
				s.getOutputStream().write((stored + "\n").getBytes(StandardCharsets.US_ASCII));
			} catch (IOException | RuntimeException e) {
				if (!server.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b = in.read(); b != '\n'; b = in.read()) {
			if (b < 0) {
				throw new IOException("connection closed in a header line");
			}
			out.write(b);
		}
		return out.toString(StandardCharsets.UTF_8);
	}
}
