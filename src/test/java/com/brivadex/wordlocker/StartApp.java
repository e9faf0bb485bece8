/*
 * Runs one start as a printout rather than a set of assertions. It builds Splash, sleeps past its
 * delay and takes the started WordLockerActivity. It then waits until ConfigStore holds a
 * non-empty bank list before printing the screen's class, texts and banks and drawing the decor
 * view into a PNG.
 */
package com.brivadex.wordlocker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brivadex.locker.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start as Android runs it (README: mvn -q test -Dtest=StartApp): the manifest's
 * Application, the launcher Splash and its 2 s delay, then WordLockerActivity, with the word
 * server stand-in up. Prints the screen it lands on and saves it as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
	@Test
	public void start() throws Exception {
		Robolectric.buildActivity(Splash.class).setup();
		// 2100 ms outlasts the splash's 2 s delay by 100 ms, so the main screen's start has been
		// requested when it is looked up.
		Thread.sleep(2100);
		WordLockerActivity main = startedActivity(WordLockerActivity.class);
		// The bank list arrives after the screen is up, so printing before this wait could show an
		// empty list.
		waitFor(() -> !new ConfigStore(main).getWordbankList().isEmpty());
		View screen = main.getWindow().getDecorView();
		System.out.println("Screen: " + main.getClass().getName());
		System.out.println("Texts: " + texts(screen));
		System.out.println("Word banks: " + new ConfigStore(main).getWordbankList());
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// try-with-resources closes the stream even if compress throws. The target folder has to
		// exist already, or the FileOutputStream constructor fails.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start-screen.png");
	}
}
