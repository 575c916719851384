/*
 * Sets up the menu screen on BA objects and sends its button clicks to subs. onCreate builds the
 * process BA once per process and leaves events paused. WaitForLayout then waits until the layout
 * has a size. afterFirstLayout builds the activity BA, runs the process globals and raises
 * activity_create, and only then unpauses and raises activity_resume. The level buttons write the
 * shared search depth, and Start launches the computer service before the game activity.
 */
package com.brinevia.karata;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

// Launcher activity: the menu screen, where the level sets the computer's search depth and Start opens the game.
public class main extends Activity implements B4AActivity{
	/**
	 * The newest instance; WaitForLayout and afterFirstLayout do nothing for an instance that a
	 * later onCreate has replaced.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is static, so it is built once per process and outlives a recreated activity;
        // loadHtSubs makes each _name method callable as sub name, so _btnstart_click becomes
        // btnstart_click.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.brinevia.karata", "com.brinevia.karata.main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        // raiseEvent ignores events while paused, so no sub runs before afterFirstLayout has given
        // the views a size.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout is not measured yet, so it polls again after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brinevia.karata", "com.brinevia.karata.main");
        // Kept in the shared part so that Common.StartActivity can find this activity when Start
        // is pressed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Allowed during pause because the activity is still paused here; isFirst is true only for
        // the first create in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because a newer instance may have become mostCurrent while activity_create
		// ran.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    public static Class<?> getObject() {
		return main.class;
	}
// Runs the process globals of every module once per process; services and activities reach it by reflection.
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    // Set before the calls, so a nested call made while they run skips them.
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
master._process_globals();
computer._process_globals();
helper._process_globals();
player._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.brinevia.karata.starter _starter = null;
public com.brinevia.karata.master _master = null;
public com.brinevia.karata.computer _computer = null;
public com.brinevia.karata.helper _helper = null;
public com.brinevia.karata.player _player = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
return "";
}
// Easy searches below the default depth of 4, Hard above it, within the bound of 7.
public static String  _btneasy_click() throws Exception{
// _helper is never assigned here, yet this works because _depth is static: Java reads a static
// field through a null reference without dereferencing it.
mostCurrent._helper._depth = (int) (2);
return "";
}
public static String  _btnmedium_click() throws Exception{
mostCurrent._helper._depth = (int) (4);
return "";
}
public static String  _btnhard_click() throws Exception{
mostCurrent._helper._depth = (int) (6);
return "";
}
// The computer service must run before the game starts, since master only calls a module that runs.
public static String  _btnstart_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._computer.getObject()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._player.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
