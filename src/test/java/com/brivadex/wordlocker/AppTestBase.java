/*
 * Shared base for Robolectric tests that drive the app through its screens. The word server serves
 * bank files from stubs/wordserver/banks for the whole class. Before each test, the app's cached
 * singletons are set to null, and Connection's holder gets a new instance by reflection, so no
 * state carries from one test into the next. The helpers build on each other: openMain waits for
 * the bank list, and studyBank walks through settings, the study plan and bank selection. waitFor
 * pumps the main looper while background threads finish.
 */
package com.brivadex.wordlocker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivadex.activity.SelectWordBank;
import com.brivadex.activity.StudyPlanActivity;
import com.brivadex.locker.utils.ConfigStore;
import android.support.v4.app.FragmentTabHost;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import wordserver.WordServer;

/**
 * Starts the word server stand-in, points the app at it as its HTTP proxy, and clears the app's
 * process-wide singletons before each test, as a fresh process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * One server per test class, shared by every test in it.
	 */
	protected static WordServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which getPort then reports for the proxy
		// setting.
		server = new WordServer(0, new File("stubs/wordserver/banks").getCanonicalFile()).start();
		// The JDK's HTTP connections read these properties, so each plain-http request goes to the
		// local server whatever host it names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@AfterClass
	public static void stopServer() {
		// Stopped once, after every test in the class has run.
		server.stop();
	}

	@Before
	public void resetSingletons() throws Exception {
		// Each entry has the form class#field, and $ marks a nested class, as Class.forName
		// expects.
		for (String name : new String[] {"com.brivadex.locker.utils.LockerDataUtil#instance",
				"com.brivadex.locker.utils.ConfigStore#INSTANCE", "com.brivadex.locker.utils.CikuDB#INSTANCE",
				"com.brivadex.locker.utils.CikuDB$DBuilder#INSTANCE", "com.brivadex.util.ReviewUtil#instance",
				"com.brivadex.locker.utils.NotificafionHelper#instance"}) {
			setStatic(name, null);
		}
		// With setAccessible, reflection reaches the no-argument constructor whatever its
		// visibility. The holder's field gets a new instance instead of null.
		Constructor<?> connection = Class.forName("com.brivadex.locker.utils.Connection").getDeclaredConstructor();
		connection.setAccessible(true);
		setStatic("com.brivadex.locker.utils.Connection$ConnectionHolder#INSTANCE", connection.newInstance());
	}

	private static void setStatic(String name, Object value) throws Exception {
		String[] parts = name.split("#");
		// getDeclaredField finds only fields declared on that exact class, and a missing name
		// throws NoSuchFieldException, which fails the test.
		Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
		// setAccessible lets private fields be written; with a null target the field has to be
		// static.
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Runs the main looper until the condition holds, while other threads do their work. */
	protected static void waitFor(BooleanSupplier condition) {
		// The limit is twenty seconds from now.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Runs the queued main-thread tasks first, so results that background threads post
			// back can make the condition true.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Fails with "timed out" once the limit has passed; otherwise it sleeps 20 ms and
			// tries again.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a test failure.
				throw new AssertionError(e);
			}
		}
	}

	/** Builds the activity the app last started, as Android would. */
	protected static <T extends Activity> T startedActivity(Class<T> type) {
		// The intent is taken off the shadow's queue, so each started activity can be claimed only
		// once, in the order they were started.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Fails if nothing was started or if the next start is a different class.
		assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
		// setup runs create, start, postCreate, resume and visible, so the activity is left on
		// screen.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The main screen with the word-bank list fetched. */
	protected static WordLockerActivity openMain() {
		// Builds and shows the main activity the same way startedActivity does.
		WordLockerActivity main = Robolectric.buildActivity(WordLockerActivity.class).setup().get();
		// Each poll reads the saved list through a new ConfigStore, and the wait ends once at
		// least one group is stored.
		waitFor(() -> !new ConfigStore(main).getWordbankList().isEmpty());
		return main;
	}

	/** Shows the main screen's tab at this index (0 复习 to 3 设置). */
	protected static void openTab(WordLockerActivity main, int tab) {
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
		// Runs the work the tab switch queued, so the tab's fragment has its view afterwards.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Settings tab, then the row at this child index of its list. */
	protected static void clickSettingsRow(WordLockerActivity main, int row) {
		// Index 3 is the settings tab, and the row counts every child of its R.id.ll layout.
		openTab(main, 3);
		((ViewGroup) main.findViewById(R.id.ll)).getChildAt(row).performClick();
	}

	/** SelectWordBank: taps bank j, confirms the download and waits for its toast. */
	protected static SelectWordBank downloadBank(SelectWordBank select, int j) {
		// Clears toasts from earlier steps, so the wait below sees only one made after this tap.
		ShadowToast.reset();
		((ViewGroup) select.findViewById(R.id.selectwordbank_ll)).getChildAt(1 + j).performClick();
		// The tap uses child 1 + j, which skips the list's first child; the confirm view is looked
		// up in the dialog that tap opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
		// Any toast ends the wait, so whether the download worked is left to the caller to check.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return select;
	}

	/** Through the app's screens: download bank j, choose it in the study plan and save. */
	protected static WordLockerActivity studyBank(int j) {
		return studyBank(openMain(), j);
	}

	protected static WordLockerActivity studyBank(WordLockerActivity main, int j) {
		// Settings row 1 opens the study plan.
		clickSettingsRow(main, 1);
		StudyPlanActivity plan = startedActivity(StudyPlanActivity.class);
		// The plan's bank row opens SelectWordBank.
		plan.findViewById(R.id.wordbank_ll).performClick();
		SelectWordBank select = downloadBank(startedActivity(SelectWordBank.class), j);
		((ViewGroup) select.findViewById(R.id.selectwordbank_ll)).getChildAt(1 + j).performClick();
		// Bank j's row was tapped a second time, now to choose the downloaded bank, before the
		// plan is saved here.
		plan.findViewById(R.id.save).performClick();
		// Runs the work the save queued before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** The texts shown under a view, depth first. */
	protected static List<String> texts(View view) {
		// Collects texts depth first: a view's own text comes before its children's, and children
		// are taken in index order.
		List<String> texts = new ArrayList<>();
		// isShown is false when the view or any ancestor is not VISIBLE, so hidden texts are left
		// out.
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		// Children are visited even when the parent is hidden; each of their own isShown checks
		// then leaves them out.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
