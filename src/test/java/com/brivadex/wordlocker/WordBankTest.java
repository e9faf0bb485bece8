/*
 * Tests downloading word banks. The first test downloads a bank in SelectWordBank, opened from the
 * study plan, and sees its row turn downloaded and its name reach the plan. The others point the
 * HTTP proxy port at a WordServer that serves one Mixed bank from a temporary folder, and
 * restoreProxy points it back at server after every test. Together they check that bad lines are
 * skipped, that failures toast and leave no database, and that a failed parse removes a half-made
 * database. They also check that two parallel downloads reach their own listeners and that a
 * truncated cached list reads as empty.
 */
package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brivadex.activity.SelectWordBank;
import com.brivadex.activity.StudyPlanActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import com.brivadex.locker.utils.CikuDB;
import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.word.bean.Ciku;
import com.brivadex.locker.utils.Connection;
import com.brivadex.util.FileUtil;
import com.brivadex.word.bean.Word;
import com.zzwx.utils.MD5;
import wordserver.WordServer;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import static org.junit.Assert.assertFalse;
import org.robolectric.shadows.ShadowToast;

public class WordBankTest extends AppTestBase {
	@Test
	public void downloadsBankAndHandsItToStudyPlan() {
		WordLockerActivity main = openMain();
		clickSettingsRow(main, 1);
		StudyPlanActivity plan = startedActivity(StudyPlanActivity.class);
		plan.findViewById(R.id.wordbank_ll).performClick();
		SelectWordBank select = startedActivity(SelectWordBank.class);
		ViewGroup list = (ViewGroup) select.findViewById(R.id.selectwordbank_ll);
		assertEquals("[词库, CET4, 12词, 未下载, Daily, 6词, 未下载]", texts(list).toString());
		downloadBank(select, 0);
		assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[词库, CET4, 12词, 已下载, Daily, 6词, 未下载]", texts(list).toString());
		list.getChildAt(1).performClick();
		assertTrue(select.isFinishing());
		assertEquals("CET4", ((TextView) plan.findViewById(R.id.wordbank_tv)).getText().toString());
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Serves one bank, Mixed, from a folder of this test's own. */
	private WordServer serveMixedBank(String... lines) throws Exception {
		Files.write(folder.getRoot().toPath().resolve("Mixed.txt"), Arrays.asList(lines));
		WordServer other = new WordServer(0, folder.getRoot()).start();
		// http.proxyPort is a JVM-wide property, so every later HTTP request in the process goes
		// to this server until restoreProxy resets it; only the port is changed here.
		System.setProperty("http.proxyPort", String.valueOf(other.getPort()));
		return other;
	}

	@After
	public void restoreProxy() {
		// Runs after every test, including those that never call serveMixedBank, and resets the
		// port to server's.
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	private SelectWordBank openSelectWordBank() {
		SelectWordBank select = Robolectric.buildActivity(SelectWordBank.class).setup().get();
		// The list holds a heading plus one row per bank, so two children means the single Mixed
		// row has loaded.
		waitFor(() -> ((ViewGroup) select.findViewById(R.id.selectwordbank_ll)).getChildCount() == 2);
		return select;
	}

	@Test
	public void importSkipsBadLines() throws Exception {
		// Of the three lines, the middle one is not JSON. The import must keep one and two in
		// order and drop it, leaving 2 words.
		WordServer other = serveMixedBank("{\"word\":\"one\",\"translate\":\"一\",\"ps\":\"wʌn\"}", "not json",
				"{\"word\":\"two\",\"translate\":\"二\",\"ps\":\"tuː\"}");
		try {
			downloadBank(openSelectWordBank(), 0);
			assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
			// The bank's database is named by the MD5 of the bank name, the same key that the
			// failure tests check with fileIsExistData.
			ArrayList<Word> words = CikuDB.getInstance(MD5.Md5("Mixed")).getMyWords(10, 0, "正序");
			assertEquals("one", words.get(0).getWord());
			assertEquals("two", words.get(1).getWord());
			assertEquals(2, words.size());
		} finally {
			other.stop();
		}
	}

	@Test
	public void failedDownloadToastsAndLeavesNoDatabase() throws Exception {
		WordServer other = serveMixedBank("{\"word\":\"one\",\"translate\":\"一\",\"ps\":\"wʌn\"}");
		SelectWordBank select = openSelectWordBank();
		// Deleting Mixed.txt after the list has loaded makes the served download fail while the
		// row still shows. Stopping the server then makes the second try fail at the connection.
		// Both tries must toast 下载失败 and leave no database, and the row stays 未下载.
		new File(folder.getRoot(), "Mixed.txt").delete();
		downloadBank(select, 0);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		other.stop();
		downloadBank(select, 0);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		assertFalse(FileUtil.fileIsExistData(MD5.Md5("Mixed")));
		assertEquals("[词库, Mixed, 1词, 未下载]", texts(select.findViewById(R.id.selectwordbank_ll)).toString());
	}

	@Test
	public void failedReadRemovesHalfMadeDatabase() throws Exception {
		WordServer other = serveMixedBank("{\"word\":\"one\",\"translate\":\"一\",\"ps\":\"wʌn\"}");
		try {
			downloadBank(openSelectWordBank(), 0);
		} finally {
			other.stop();
		}
		assertTrue(FileUtil.fileIsExistData(MD5.Md5("Mixed")));
		final boolean[] failed = {false};
		// Neither method is callable from this package, so both are reached by reflection;
		// invoke(null) works because getInstance is static.
		Method getInstance = Connection.class.getDeclaredMethod("getInstance");
		getInstance.setAccessible(true);
		Method parse = Connection.class.getDeclaredMethod("parse", String.class, String.class,
				Connection.OnDownloadCikuListener.class);
		parse.setAccessible(true);
		// The path does not exist, so the read fails. onFailure must run, and the database made by
		// the earlier download must be gone afterwards.
		parse.invoke(getInstance.invoke(null), folder.getRoot() + "/missing", MD5.Md5("Mixed"),
				new Connection.OnDownloadCikuListener() {
					public void onSuccess(String path) {
					}

					public void onFailure() {
						failed[0] = true;
					}
				});
		assertTrue(failed[0]);
		assertFalse(FileUtil.fileIsExistData(MD5.Md5("Mixed")));
	}

	@Test
	public void twoDownloadsAtOnceEachReportToTheirOwnListener() {
		// Vector's methods are synchronized, so both downloads can add their reports at the same
		// time without one being lost.
		List<String> reports = new Vector<>();
		for (String name : new String[] {"CET4", "Daily"}) {
			// Each listener captures its own name. Comparing as a set ignores which download ends
			// first, but a report given twice or a failure text still breaks the equality.
			Connection.downloadCiku(new Ciku(0, name, "http://app.wordservice.example/banks/" + name + ".txt", 1),
					new Connection.OnDownloadCikuListener() {
						public void onSuccess(String path) {
							reports.add(name);
						}

						public void onFailure() {
							reports.add(name + " failed");
						}
					});
		}
		waitFor(() -> reports.size() == 2);
		assertEquals(new HashSet<>(Arrays.asList("CET4", "Daily")), new HashSet<>(reports));
	}

	@Test
	public void corruptCachedBankListIsAFailure() throws Exception {
		File list = new File(FileUtil.getCikuListFileName());
		list.getParentFile().mkdirs();
		// The cached list stops partway through an object, so its JSON cannot be parsed. Starting
		// the main screen must then leave the bank list empty.
		Files.write(list.toPath(), "[{\"id\":1,\"name\":".getBytes());
		WordLockerActivity main = Robolectric.buildActivity(WordLockerActivity.class).setup().get();
		assertTrue(new ConfigStore(main).getWordbankList().isEmpty());
	}
}
