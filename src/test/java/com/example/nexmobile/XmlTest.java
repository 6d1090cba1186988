/*
 * Checks the request XML that CreateXmlData and ComXmlService build, and how rcmd answers become
 * maps, JSON and row objects. Answers are built as strings by unit(), parsed by XmlUtil into Rcmd,
 * and turned by xmlToMap into a result plus one list of column-keyed maps per named unit. Those
 * lists then feed each row-object factory. Content filenames and values are expected in Base64.
 */
package com.example.nexmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanleria.xml.ComXmlService;
import com.lanleria.xml.Rcmd;
import com.lanleria.xml.XmlUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XmlTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void requestsArePacksWithUnitParamsAndContents() throws Exception {
		CreateXmlData cxd = new CreateXmlData(context, "u1");
		String notice = cxd.CreateXmlNoticeList();
		assertTrue(notice.startsWith("<pack version=\"1.1\" userid=\"u1\""));
		assertTrue(notice.contains("<unit mode=\"cwrmNoticeList\" refid=\"1\">"));
		assertTrue(notice.contains("<param mode=\"in\" type=\"String\" name=\"RequestPage\">1</param>"));
		assertTrue(notice.contains("<contents content_count=\"0\">"));
		// With no contents added, the pack still carries one content element whose filename and
		// text are 1, while content_count says 0.
		assertTrue(notice.contains("content_transfer_encoding=\"base64\" content_type=\"application/octet-stream\" filename=\"1\">1</content>"));
		assertTrue(cxd.CreateXmlCheckList().contains("<param mode=\"in\" type=\"String\" name=\"ByunjunsoID\">1</param>"));
		// The employee search carries user0001 rather than the u1 given to the constructor.
		assertTrue(cxd.CreateXmlSearchEmpFind().contains("userid=\"user0001\""));
		assertTrue(cxd.CreateXMLSendFile("u2").contains("<unit mode=\"fileUpload\" refid=\"1\"/>"));

		ComXmlService cxs = new ComXmlService();
		// setParam and addContent must come before dataToXml. The param comes out as an in String
		// param, and the content's value and filename come out as Base64 of their bytes, with the
		// filename encoded from UTF-8.
		cxs.setParam(Collections.singletonMap("Key", "값"));
		cxs.addContent("real", "원본.jpg");
		String xml = cxs.dataToXml(context, "mode1", "u3");
		assertTrue(xml.contains("<param mode=\"in\" type=\"String\" name=\"Key\">값</param>"));
		assertTrue(xml.contains("<contents content_count=\"1\">"));
		assertTrue(xml.contains("filename=\"" + b64("원본.jpg".getBytes("UTF-8")) + "\">" + b64("real".getBytes()) + "</content>"));
	}

	@Test
	public void sendFileTestAppendsTheFileOrGivesNull() throws Exception {
		File dir = Files.createTempDirectory("xml").toFile();
		byte[] bytes = {1, 2, 3, (byte) 0xff};
		Files.write(new File(dir, "a.jpg").toPath(), bytes);
		CreateXmlData cxd = new CreateXmlData(context, "u1");
		// The folder is passed with a trailing slash, followed by the file name.
		String xml = cxd.CreateSendFileTest(dir + "/", "a.jpg");
		assertTrue(xml.contains("<unit mode=\"fileUpload\""));
		// The form fields follow </pack> directly: the user id is fixed as user0001 and the raw
		// bytes, including 0xff, are in Base64.
		assertTrue(xml.endsWith("</pack>UserID=user0001&FileName=a.jpg&FileContent=" + b64(bytes)));
		// A missing file gives null instead of an exception.
		assertNull(cxd.CreateSendFileTest(dir + "/", "missing.jpg"));
	}

	@Test
	public void answersBecomeListsOfColumnMaps() throws Exception {
		// One rcmd holds three units: two notice rows, one whose title text is the word null, one
		// check row and one document row.
		Rcmd rcmd = (Rcmd) XmlUtil.xmlStrGet("<rcmd retcode=\"0\">"
				+ unit("NoticeList", new String[] {"NoticeNo", "Title"}, "<f>1</f><f>공지</f>", "<f>2</f><f>null</f>")
				+ unit("ResponseList", new String[] {"DetailID", "DetailName"}, "<f>D1</f><f>외관</f>")
				+ unit("DocList", new String[] {"DocID", "DocTitle", "ReadYN"}, "<f>7</f><f>문서</f><f>Y</f>")
				+ "</rcmd>", Rcmd.class, "utf-8");
		ComXmlService cxs = new ComXmlService();
		Map map = cxs.xmlToMap(rcmd);
		// retcode 0 comes back as a result of 1.
		assertEquals(1, map.get("result"));
		ArrayList notices = (ArrayList) map.get("NoticeList");
		// A field whose text is the word null becomes an empty string.
		assertEquals("", ((Map) notices.get(1)).get("Title"));
		assertEquals("공지", new DataNoticeList().makeNoticeAryList(notices).get(0).getTitle());
		assertEquals("2", new DataNoticeList().makeNoticeAryList(notices).get(1).getNoticeNo());
		// FileList built from the notice rows returns the Title value as its file seq.
		assertEquals("공지", new FileList().makeArrayList(notices).get(0).getFileSeq());
		DataCheckList check = new DataCheckList().makeArrayList((ArrayList) map.get("ResponseList")).get(0);
		assertEquals("D1 외관", check.getDetailID() + " " + check.getDetailName());
		DataOfficeDocList doc = new DataOfficeDocList().makeOfficialDocAryList((ArrayList) map.get("DocList")).get(0);
		assertEquals("7 문서 Y", doc.getDocID() + " " + doc.getDocTitle() + " " + doc.getReadYN());
		// xmlToJson must equal the JSON object built from the same map.
		assertEquals(JSONObject.fromObject(map), cxs.xmlToJson(rcmd));

		// a count that the rows don't hold fails with its cause
		rcmd.runit.get(0).rparam.rcolbs.count = "3";
		// A body count of 3 with only two rows makes xmlToMap read past the row list.
		assertThrows(IndexOutOfBoundsException.class, () -> cxs.xmlToMap(rcmd));
	}

	private static String unit(String name, String[] columns, String... rows) {
		// The header count equals the number of columns and the body count the number of rows,
		// both named after the unit. Rows are inserted without escaping, so their f elements must
		// already be valid XML.
		StringBuilder xml = new StringBuilder("<runit refid=\"1\"><rparam mode=\"out\"><rcolhs count=\"" + columns.length + "\" name=\"" + name + "\">");
		for (String column : columns) {
			xml.append("<rcolh name=\"" + column + "\"/>");
		}
		xml.append("</rcolhs><rcolbs count=\"" + rows.length + "\" name=\"" + name + "\">");
		for (String row : rows) {
			xml.append("<rcolb>" + row + "</rcolb>");
		}
		return xml.append("</rcolbs></rparam></runit>").toString();
	}

	/**
	 * Standard Base64 with padding and no line breaks, the form the assertions expect.
	 */
	private static String b64(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}
}
