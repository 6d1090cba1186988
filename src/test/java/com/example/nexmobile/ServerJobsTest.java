/*
 * Runs MainActivity's upload and list jobs, and SockFileUpload and TalviVanRequest directly,
 * against local servers that Stubs starts for each test and that store what they receive in a
 * fresh temp folder. The nex.* system properties are set before the activity is built. Input files
 * are written under the download path and deleted afterwards, while the temp folder is kept. Each
 * test compares the bytes it sent with what was stored, found by the name the app shows, returns
 * or logs.
 */
package com.example.nexmobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.widget.TextView;

import com.selvevia.SockFileUpload;
import com.talvivan.TalviVanRequest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import nexstub.Stubs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/** The server jobs against the stand-ins of stubs/, started on free ports of this machine. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	private static final String DOWNLOAD = "/mnt/sdcard/download/";
	private final List<File> written = new ArrayList<File>();
	private File folder;
	private Stubs stubs;
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		folder = Files.createTempDirectory("received").toFile();
		// Port 0 lets the system pick free ports, so the URIs and the socket port are read back
		// from stubs. The data files are resolved against the working directory.
		stubs = new Stubs(0, 0, new File("stubs/data/notices.tsv"), new File("stubs/data/checks.tsv"), folder);
		System.setProperty("nex.svr.uri", stubs.relayUri());
		System.setProperty("nex.upload.uri", stubs.uploadUri());
		System.setProperty("nex.sock.ip", "127.0.0.1");
		System.setProperty("nex.sock.port", "" + stubs.socket.getLocalPort());
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stop() throws Exception {
		stubs.stop();
		for (File file : written) {
			file.delete();
		}
	}

	private byte[] write(String name, int size) throws IOException {
		byte[] bytes = new byte[size];
		// Seeding the generator with the size makes the content repeatable, so files of the same
		// size hold the same bytes.
		new Random(size).nextBytes(bytes);
		File file = new File(DOWNLOAD + name);
		// The download folder is an absolute path on the machine that runs the tests, created here
		// if missing.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
		written.add(file);
		return bytes;
	}

	private byte[] received(String name) throws IOException {
		return Files.readAllBytes(new File(folder, name).toPath());
	}

	private String text() {
		return ((TextView) activity.findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void batchUploadPostsEachReadableFileWithProgress() throws Exception {
		// Entries match the five Nex->filesavePath log lines in order. A null entry expects that
		// line to read null, with nothing stored.
		byte[][] files = {write("한글파일명.jpg", 3000), write("DG1.jpg", 1500), null, write("DG3.jpg", 10), null};
		activity.findViewById(R.id.button2).performClick();
		// Idles the main looper between sleeps so the dialog updates posted from the upload run,
		// and gives up after about ten seconds.
		for (int i = 0; i < 200 && activity.pdlg.isShowing(); i++) {
			Thread.sleep(50);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(activity.pdlg.isShowing());
		assertEquals(DOWNLOAD + "DG3.jpg", Shadows.shadowOf(activity.pdlg).getMessage().toString());
		assertEquals(100, activity.pdlg.getProgress());
		assertEquals("파일 올리기 ->100", text());
		int i = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
			if (item.msg.startsWith("Nex->filesavePath : ")) {
				// 20 is the length of the "Nex->filesavePath : " prefix, so what remains is the
				// stored name.
				String saved = item.msg.substring(20);
				assertArrayEquals(files[i++], saved.equals("null") ? null : received(saved));
			}
		}
		assertEquals(5, i);

		// the batch's percent holds past 21 MB
		activity.HttpFileUpload(stubs.uploadUri(), DOWNLOAD + "DG1.jpg", 30000000, 25000000);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("파일 올리기 ->83", text());
	}

	@Test
	public void socketUploadSendsTheVideo() throws Exception {
		byte[] video = write("video-2012-09-20-19-40-51.mp4", 5000);
		activity.doFileUpload();
		// The folder is read as soon as doFileUpload returns, so the upload and the text update
		// must be finished by then.
		assertArrayEquals(video, received(text()));
		// an empty file gets its answer too, on a thread of its own so that a hang fails the test
		write("empty.mp4", 0);
		FutureTask<String> upload = new FutureTask<String>(
				() -> new SockFileUpload("127.0.0.1", "" + stubs.socket.getLocalPort()).socketUpFile(DOWNLOAD, "empty.mp4"));
		Thread thread = new Thread(upload);
		thread.setDaemon(true);
		thread.start();
		// get waits at most ten seconds and otherwise throws TimeoutException. The daemon flag
		// keeps a stuck thread from holding the JVM open.
		assertEquals(0, received(upload.get(10, TimeUnit.SECONDS)).length);
	}

	@Test
	public void noticeListShowsTheFirstPageOfTitles() throws Exception {
		activity.httpDataSample();
		StringBuilder titles = new StringBuilder();
		// The expected text is a newline before each of the first ten titles, taken from the
		// second tab field of notices.tsv in file order.
		for (String line : Files.readAllLines(new File("stubs/data/notices.tsv").toPath()).subList(0, 10)) {
			titles.append("\n").append(line.split("\t")[1]);
		}
		assertEquals(titles.toString(), text());
	}

	@Test
	public void checkListShowsTheDetailIds() {
		activity.httpDataSample2();
		// Expects exactly three IDs, each after a newline, so the check data file must keep these
		// rows for the ids the request sends.
		assertEquals("\nD-101\nD-102\nD-103", text());
	}

	@Test
	public void fileUploadByUriReturnsTheStoredName() throws Exception {
		byte[] photo = write("사진.jpg", 2000);
		// httpFileSample returns the stored name, and that name is looked up in the folder to
		// compare bytes.
		assertArrayEquals(photo, received(activity.httpFileSample(DOWNLOAD, "사진.jpg")));
	}

	@Test
	public void workFileUploadShowsTheStoredName() throws Exception {
		byte[] doc = write("kCloud 테스트문서.jpg", 4000);
		activity.httpFileSample2();
		assertArrayEquals(doc, received(text()));
	}

	@Test
	public void plainMultipartUploadReturnsTheAnswer() throws Exception {
		byte[] bytes = write("plain.bin", 2500);
		// Called with null as its second argument, it still posts the file, and the returned
		// answer is the stored name.
		assertArrayEquals(bytes, received(TalviVanRequest.HttpFileUpload(stubs.uploadUri(), null, DOWNLOAD + "plain.bin")));
	}

	@Test
	public void missingFilesAndUnreadableAnswersChangeNothing() {
		// A missing file gives null, and the sample jobs leave the text empty.
		assertNull(TalviVanRequest.HttpFileUpload(stubs.uploadUri(), null, DOWNLOAD + "none.bin"));
		assertNull(activity.httpFileSample(DOWNLOAD, "none.jpg"));
		activity.httpFileSample2();
		assertEquals("", text());
		// Pointing the relay URI at the upload server gives the notice job an answer it can't
		// read, and the text stays empty.
		System.setProperty("nex.svr.uri", stubs.uploadUri());
		activity.httpDataSample();
		assertEquals("", text());
		// An empty folder shows that none of these attempts stored anything.
		assertEquals(0, folder.list().length);
	}
}
