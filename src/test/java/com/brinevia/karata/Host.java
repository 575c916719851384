package com.brinevia.karata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the host's part: creates what the app starts, runs the main looper, taps and looks. */
class Host {
	static main startMenu() {
		// setup() creates, starts and resumes the activity. The idle lets WaitForLayout's 5 ms
		// polls and afterFirstLayout run.
		main menu = Robolectric.buildActivity(main.class).setup().get();
		idle(100);
		return menu;
	}

	/** From the menu's Start to the game screen with the opening position. */
	static player startGame(main menu) throws Exception {
		click(menu, "btnstart");
		// This first call starts the computer service that Start asked for. The second call starts
		// those that the game screen asked for while it was created.
		startServices();
		player game = Robolectric.buildActivity(player.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		idle(100);
		startServices();
		idle(200);
		return game;
	}

	/** Creates and starts each service that the app asked for. */
	@SuppressWarnings("unchecked")
	static void startServices() throws Exception {
		// Robolectric only records started services, so each recorded one is created and started
		// here until none is left.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;)
			Robolectric.buildService((Class<Service>) Class.forName(i.getComponent().getClassName()), i).create()
					.startCommand(0, 0);
	}

	static void click(Activity activity, String view) {
		activity.findViewById(activity.getResources().getIdentifier(view, "id", activity.getPackageName())).performClick();
		idle(10);
	}

	/** A finger lifted at the given place of the board, in squares. */
	static void tap(double row, double col) {
		View surface = player.mostCurrent._surface.getObject();
		long now = SystemClock.uptimeMillis();
		// The column gives x and the row gives y. With 50-pixel squares, tap(6.5, 1.05) gives x
		// 52.5 and y 325.
		float x = (float) (col * player._piece_width), y = (float) (row * player._piece_height);
		// Down and up come at the same place and time, since the game reacts to the finger being
		// lifted.
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idle(10);
	}

	/** What the game's surface shows now. */
	static Bitmap frame() {
		View surface = player.mostCurrent._surface.getObject();
		Bitmap shown = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
		surface.draw(new Canvas(shown));
		return shown;
	}

	static int square(Bitmap shown, int row, int col) {
		// This reads the pixel at the centre of the square.
		return shown.getPixel((int) ((col + 0.5) * player._piece_width), (int) ((row + 0.5) * player._piece_height));
	}

	/** Whether the colour shows anywhere between the rows top and bottom. */
	static boolean shows(Bitmap shown, int color, float top, float bottom) {
		// Rows run from top, included, to bottom, excluded, across the whole width. Only an exact
		// colour match counts.
		for (int y = (int) top; y < bottom; y++)
			for (int x = 0; x < shown.getWidth(); x++)
				if (shown.getPixel(x, y) == color)
					return true;
		return false;
	}

	static void idle(long ms) {
		// idleFor moves the looper clock ahead, so runnables posted with postDelayed within ms run
		// too.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
