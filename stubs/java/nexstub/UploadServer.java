/*
 * Stand-in for the upload server (/UploadServlet): takes a multipart/form-data post, stores
 * the file part's bytes unchanged and answers the stored name.
 */
package nexstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

class UploadServer implements HttpHandler {
	private final File folder;

	UploadServer(File folder) {
		this.folder = folder;
	}

	public void handle(HttpExchange ex) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		String boundary = type.substring(type.indexOf("boundary=") + 9);
		// one char a byte, so that indexes in the text are indexes in the body
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int head = text.indexOf("\r\n\r\n");
		int end = text.indexOf("\r\n--" + boundary, head);
		int name = text.indexOf("filename=\"");
		if (head < 0 || end < 0 || name < 0 || name > head) {
			ex.sendResponseHeaders(400, -1);
			ex.close();
			return;
		}
		String fileName = text.substring(name + 10, text.indexOf('"', name + 10));
		byte[] answer = Stubs.store(folder, fileName, Arrays.copyOfRange(body, head + 4, end))
				.getBytes(StandardCharsets.US_ASCII);
		ex.sendResponseHeaders(200, answer.length);
		ex.getResponseBody().write(answer);
		ex.close();
	}
}
