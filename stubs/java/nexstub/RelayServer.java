/*
 * Stand-in for the relay server (/NexSvrEngine/nexSvr): reads a <pack> request, deflated and
 * ARIA-encrypted when it comes with Content-Encoding: defara, and answers an <rcmd> by the
 * unit's mode, encoded the same way as the request came. Notices and check items come from
 * tab-separated data files; uploaded files are stored in the folder.
 */
package nexstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class RelayServer implements HttpHandler {
	private static final byte[] KEY = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
	private final File notices;
	private final File checks;
	private final File folder;

	RelayServer(File notices, File checks, File folder) {
		this.notices = notices;
		this.checks = checks;
		this.folder = folder;
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			boolean defara = "defara".equals(ex.getRequestHeaders().getFirst("Content-Encoding"));
			if (defara) {
				body = new InflaterInputStream(new ByteArrayInputStream(aria(Cipher.DECRYPT_MODE, body))).readAllBytes();
			}
			byte[] answer = answer(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			if (defara) {
				ex.getResponseHeaders().set("Content-Encoding", "defara");
				ex.getResponseHeaders().set("Uncompressed-Content-Length", Integer.toString(answer.length));
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try (DeflaterOutputStream deflater = new DeflaterOutputStream(out)) {
					deflater.write(answer);
				}
				answer = aria(Cipher.ENCRYPT_MODE, out.toByteArray());
			}
			ex.sendResponseHeaders(200, answer.length);
			ex.getResponseBody().write(answer);
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(400, -1);
		}
		ex.close();
	}

	private static byte[] aria(int mode, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("ARIA/ECB/PKCS7Padding", new BouncyCastleProvider());
		cipher.init(mode, new SecretKeySpec(KEY, "ARIA"));
		return cipher.doFinal(data);
	}

	private String answer(String request) throws Exception {
		int end = request.indexOf("</pack>") + 7;
		Element unit = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(request.substring(0, end))))
				.getElementsByTagName("unit").item(0);
		Map<String, String> param = new HashMap<String, String>();
		NodeList params = unit.getElementsByTagName("param");
		for (int i = 0; i < params.getLength(); i++) {
			Element p = (Element) params.item(i);
			param.put(p.getAttribute("name"), p.getTextContent());
		}
		StringBuilder xml = new StringBuilder("<rcmd retcode=\"0\" refid=\"1\">");
		String mode = unit.getAttribute("mode");
		if (mode.equals("cwrmNoticeList")) {
			List<String[]> rows = rows(notices);
			int count = Integer.parseInt(param.get("RequestCnt"));
			int from = Math.min(rows.size(), (Integer.parseInt(param.get("RequestPage")) - 1) * count);
			unit(xml, "NoticeListCnt", new String[] {"TotalCnt"}, List.<String[]>of(new String[] {"" + rows.size()}));
			unit(xml, "NoticeList", new String[] {"NoticeNo", "Title"}, rows.subList(from, Math.min(rows.size(), from + count)));
		} else if (mode.equals("passCheckList")) {
			List<String[]> items = new ArrayList<String[]>();
			for (String[] row : rows(checks)) {
				if (row[0].equals(param.get("SaupsoID")) && row[1].equals(param.get("ByunjunsoID"))) {
					items.add(new String[] {row[2], row[3]});
				}
			}
			unit(xml, "ResponseList", new String[] {"DetailID", "DetailName"}, items);
		} else if (mode.equals("fileUpload")) {
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : request.substring(end).split("&")) {
				form.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
			String name = new String(Base64.getDecoder().decode(form.get("FileName")), StandardCharsets.UTF_8);
			String stored = Stubs.store(folder, name, Base64.getDecoder().decode(form.get("FileContent")));
			unit(xml, "FileName", new String[] {"RealFileName"}, List.<String[]>of(new String[] {stored}));
		} else {
			throw new IllegalArgumentException("unknown mode " + mode);
		}
		return xml.append("</rcmd>").toString();
	}

	/** One line a row, its fields separated by tabs. */
	private static List<String[]> rows(File file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (!line.isEmpty()) {
				rows.add(line.split("\t"));
			}
		}
		return rows;
	}

	private static void unit(StringBuilder xml, String name, String[] columns, List<String[]> rows) {
		xml.append("<runit refid=\"1\"><rparam mode=\"out\"><rcolhs count=\"").append(columns.length)
				.append("\" name=\"").append(name).append("\">");
		for (String column : columns) {
			xml.append("<rcolh name=\"").append(column).append("\"/>");
		}
		xml.append("</rcolhs><rcolbs count=\"").append(rows.size()).append("\" name=\"").append(name).append("\">");
		for (String[] row : rows) {
			xml.append("<rcolb>");
			for (String field : row) {
				xml.append("<f>").append(field.replace("&", "&amp;").replace("<", "&lt;")).append("</f>");
			}
			xml.append("</rcolb>");
		}
		xml.append("</rcolbs></rparam></runit>");
	}
}
