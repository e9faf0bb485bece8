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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
	protected static WordServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new WordServer(0, new File("stubs/wordserver/banks").getCanonicalFile()).start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void resetSingletons() throws Exception {
		for (String name : new String[] {"com.brivadex.locker.utils.LockerDataUtil#instance",
				"com.brivadex.locker.utils.ConfigStore#INSTANCE", "com.brivadex.locker.utils.CikuDB#INSTANCE",
				"com.brivadex.locker.utils.CikuDB$DBuilder#INSTANCE", "com.brivadex.util.ReviewUtil#instance",
				"com.brivadex.locker.utils.NotificafionHelper#instance"}) {
			setStatic(name, null);
		}
		Constructor<?> connection = Class.forName("com.brivadex.locker.utils.Connection").getDeclaredConstructor();
		connection.setAccessible(true);
		setStatic("com.brivadex.locker.utils.Connection$ConnectionHolder#INSTANCE", connection.newInstance());
	}

	private static void setStatic(String name, Object value) throws Exception {
		String[] parts = name.split("#");
		Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Runs the main looper until the condition holds, while other threads do their work. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Builds the activity the app last started, as Android would. */
	protected static <T extends Activity> T startedActivity(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The texts shown under a view, depth first. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
