package com.brinevia.karata;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

@SuppressWarnings("Convert2Lambda")
public class player extends Activity implements B4AActivity{
	/**
	 * The live instance of this screen. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; static routines and posted runnables check it before touching views.
	 */
	public static player mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, so that afterFirstLayout runs only once
	 * per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process, and passed to
	 * that event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created by the first onCreate and kept across later instances.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * The last instance paused without finishing. A later onCreate finishes it when it is still
     * alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached results of the key-event lookups, left null until the first key event so the lookup
     * runs only once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Cells per board side. _process_globals sets it to 8, and the grid drawing and cell-size
     * computation in _init both use it.
     */
    public static int _size = 0;
/**
 * Board geometry in pixels, computed in _init from the screen size: _left and _top place the
 * surface, _width is the board side and _height equals _width.
 */
public static float _left = 0f;
public static float _width = 0f;
public static float _top = 0f;
/**
 * Side length of one cell, that is _width divided by _size. Taps, drawing and animation all
 * convert between cells and pixels with it.
 */
public static float _piece_width = 0f;
public static float _piece_height = 0f;
public static int _height = 0;
public static flm.b4a.accelerview.ComplexObject _rect1_object = null;
public static flm.b4a.accelerview.ComplexObject _rect2_object = null;
public static flm.b4a.accelerview.ComplexObject _background = null;
public static flm.b4a.accelerview.ComplexObject _white_piece = null;
public static flm.b4a.accelerview.ComplexObject _black_piece = null;
public static flm.b4a.accelerview.ComplexObject _blackking_piece = null;
public static flm.b4a.accelerview.ComplexObject _whiteking_piece = null;
public static flm.b4a.accelerview.ComplexObject _highlight_piece = null;
/**
 * True between the first tap, which picks the origin, and the second tap, which picks the target.
 * While it is set, highlights are drawn in place of the general hints.
 */
public static boolean _halfway = false;
/**
 * Moves that start at the chosen origin, filled by the first tap and drawn by _drawhighlights.
 */
public static anywheresoftware.b4a.objects.collections.List _highlights = null;
/**
 * Every move black can make right now. _ac_touch and _drawvalidhints both recompute it from the
 * board.
 */
public static anywheresoftware.b4a.objects.collections.List _validhints = null;
/**
 * While true, touches are ignored and _receive holds back further messages until the animation
 * ends.
 */
public static boolean _isanimating = false;
public static _animation _animationobject = null;
/**
 * The received move being animated. It is advanced to its next linked step each time the sliding
 * image reaches a target cell.
 */
public static com.brinevia.TMove _currentmove = null;
/**
 * The move the user is building or has just sent: its position is the chosen origin, and
 * generateMove replaces it on the second tap.
 */
public static com.brinevia.TMove _sendmove = null;
/**
 * Player value taken from the user field of the last received message. Touches are refused while
 * it equals the helper's white value.
 */
public static int _currentuser = 0;
/**
 * Board value found at the animated move's origin. It is written to each landing cell and decides
 * promotion to king.
 */
public static int _movinguser = 0;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im_white = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im_black = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im_blackking = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im_whiteking = null;
/**
 * Set from the board's gameOver check when an animation ends. It blocks touches and switches
 * drawing to the result overlay.
 */
public static boolean _gameover = false;
public static String _winner = "";
/**
 * Counts game starts since the last interstitial was shown. _showad shows one only once the count
 * is above 2, then sets it back to 0.
 */
public static int _adshowncount = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public flm.b4a.accelerview.AcceleratedSurface _surface = null;
public com.brinevia.Board _game = null;
/**
 * Incoming message strings waiting to be handled by _receive, oldest first.
 */
public anywheresoftware.b4a.objects.collections.List _msgbuffer = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrestart = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _intead = null;
public com.brinevia.karata.main _main = null;
public com.brinevia.karata.starter _starter = null;
public com.brinevia.karata.master _master = null;
public com.brinevia.karata.computer _computer = null;
public com.brinevia.karata.helper _helper = null;

/**
 * State of the sliding piece: the current and end positions in cell units (X is the row, Y is the
 * column), a step of plus or minus 1 per tick on each axis, and the bitmap to draw.
 */
public static class _animation{
public boolean IsInitialized;
public int CurrentX;
public int CurrentY;
public int endX;
public int endY;
public int StepX;
public int StepY;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper Image;
/**
 * Resets every coordinate to 0 and gives Image a new empty wrapper. _setupanimations calls it
 * before it fills in the values for a new step.
 */
public void Initialize() {
IsInitialized = true;
CurrentX = 0;
CurrentY = 0;
endX = 0;
endY = 0;
StepX = 0;
StepY = 0;
Image = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
}}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in a process builds processBA, loads the event routines and
        // records the screen density. Later creations reuse them and close a stale earlier
        // instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.brinevia.karata", "com.brinevia.karata.player");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (player).");
				p.finish();
			}
		}
        // The runtime is marked paused until afterFirstLayout has raised the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;

		// The root layout has no size until Android measures it, so the events that depend on size
		// wait for WaitForLayout.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the helper returns true, the layout wait is started here after 5 ms; otherwise the
        // starter helper is left to run it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then pins the layout parameters to the
	 * measured size and runs afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the first layout pass has not happened yet, so the check is
			// posted again.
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
	/**
	 * Builds the activity-level runtime, runs the process globals and the per-activity globals,
	 * then raises activity_create followed by activity_resume. It stops early if another instance
	 * has become current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brinevia.karata", "com.brinevia.karata.player");
        
        // Kept as a weak reference so the process runtime does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode gets the extra SHELL and CREATE events and rebinds the activity wrapper
        // before the regular events run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinevia.karata.player", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The process globals are initialized before _globals, because the create routine reads
        // both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (player) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have opened another screen that is now current; in that case the
		// resume event is skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (player) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API level 11 and above the options menu is rebuilt through reflection, so the menu
        // items added during creation appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items created by the event code. onCreateOptionsMenu turns them into Android
	 * menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null) {
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		}
		menuItems.add(item);
	}
	@Override 
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // The action bar home button is enabled only when an activity_actionbarhomeclick routine
        // exists; any reflection failure is logged and ignored.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
		}
		// A hook that returns true takes over the menu entirely, and the stored items are not
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
			}
			// The event name is lower-cased so the click raises the routine named as the event
			// name followed by _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is handled as the action-bar home click and is passed to its event routine.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item);
}  
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});    
    return true;
    
}  
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
	/**
	 * Raises activity_windowfocuschanged with the new focus state, but only when that routine
	 * exists.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises the stored event name followed by _click, with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return player.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before the activity_keypress routine sees it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null) {
			onKeySubExist = processBA.subExists("activity_keypress");
		}
		if (onKeySubExist) {
            // On API level 18 and above the back key is consumed at once and handed to the
            // keypress routine in a later message, instead of being run inside the key callback.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys run the routine synchronously, and when it returns false the key goes
                // on to the default handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc); 
        }
        /**
         * Treats a null or true result as handled. A false result for the back key finishes the
         * activity; any other key is reported as not handled.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        	if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            	finish();
                return true;
            }
            return false; 
        }
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same pattern as onKeyDown: a hook first, then activity_keyup, where a null or true
		// result consumes the key.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null) {
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		}
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // A pause before the create events ran, or on an instance that is no longer current,
        // raises nothing.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (player) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (player) Pause event (activity is not paused). **");
        // activity_pause gets true when the activity is finishing, meaning the user closed it.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is raised but the runtime stays active and this
        // instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so the next onCreate can finish it if it
        // is still alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, the instance is no longer a candidate for being finished by a later
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume in a later message, and only if the instance it was posted for is
     * still the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            player current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (player) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the process runtime first; the hook receives only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and recreates the per-activity objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
		int[] grantResults) {
		// Raises activity_permissionresult once for each permission; a grant result of 0 is passed
		// as true.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
	}
/**
 * Runs initializeProcessGlobals on the package's main class through reflection; any failure is
 * rethrown wrapped in a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
	
}
/**
 * Per-frame drawing in back-to-front order: background, cells and pieces, the selection
 * highlights, the move hints, the sliding piece, the turn indicator and finally the game-over
 * overlay on top.
 */
public static String  _ac_draw(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
_drawbackground(_canvas);
_drawgrid(_canvas);
_drawhighlights(_canvas);
_drawvalidhints(_canvas);
_drawanimation(_canvas);
_drawturn(_canvas);
_drawgameover(_canvas);
return "";
}
/**
 * Turns a tap into a move in two steps. The first tap picks the origin and collects the moves from
 * it; the second tap asks the board to build a move to the tapped cell and sends it if valid. Taps
 * are ignored while an animation runs, after game over, or while it is white's turn.
 */
public static String  _ac_touch(int _touchtype,int _x,int _y,Object _pointer) throws Exception{
int _xby = 0;
int _yby = 0;
com.brinevia.Point _p = null;
com.brinevia.TMove _m = null;
if (_isanimating || _gameover || _currentuser==mostCurrent._helper._white) { 
anywheresoftware.b4a.keywords.Common.LogImpl("03866626","animating|Gameover|not your turn",0);
if (true) return "";
 };
// Only touch type 1 is handled; every other touch type falls through and returns.
if (_touchtype==1) { 
// The touch is already relative to the board: the surface view is placed at _left and _top.
_xby = _x;
_yby = _y;
// the row comes from the vertical position, the column from the horizontal one
_x = (int) (anywheresoftware.b4a.keywords.Common.Floor((double) (_yby/(double)_piece_height)));
_y = (int) (anywheresoftware.b4a.keywords.Common.Floor((double) (_xby/(double)_piece_width)));
anywheresoftware.b4a.keywords.Common.LogImpl("03866636","Touch: "+BA.NumberToString(_x)+","+BA.NumberToString(_y)+" Complete "+BA.ObjectToString(_halfway),0);
// Taps outside the board leave the selection state unchanged.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._game.inBoard(_x,_y))) { 
if (true) return "";};
if (_halfway) { 
_highlights.Clear();
_halfway = anywheresoftware.b4a.keywords.Common.False;
_p = new com.brinevia.Point();
_p.initialize(_x,_y);
// The origin stored on the first tap and the tapped target go to generateMove, which returns null
// when no valid move joins them.
_sendmove = mostCurrent._game.generateMove(_sendmove.getPos(),_p);
if (_sendmove!= null) { 
_sendmovemessage();
return "";}
else {
anywheresoftware.b4a.keywords.Common.LogImpl("03866655","Invalid Move",0);
// After an invalid target, the move is reset to a fresh one, so the next tap picks a new origin.
_sendmove = new com.brinevia.TMove();
_sendmove.initialize();
if (true) return "";
 };
 }else {
_halfway = anywheresoftware.b4a.keywords.Common.True;
_highlights.Clear();
// a piece that must keep eating continues from where its last jump ended
_p = new com.brinevia.Point();
// The move sent last is checked along its second linked step; when black must still capture from
// where that step lands, the origin is forced to that cell, whatever cell was tapped.
if (_sendmove!= null && _sendmove.getTo()!= null && _sendmove.getTo().getTo()!= null && mostCurrent._game.mustEat(mostCurrent._helper._black,_sendmove.getTo().getTo().getPos())) { 
_p.initialize(_sendmove.getTo().getTo().getPos().getX(),_sendmove.getTo().getTo().getPos().getY());}
else {
_p.initialize(_x,_y);};
_sendmove.setPos(_p);
// The full move list is rebuilt, and only the moves whose origin equals the chosen cell become
// highlights; an origin with no moves leaves the highlights empty.
_validhints = mostCurrent._game.findAllMoves(mostCurrent._helper._black);
{
final int step44 = 1;
final int limit44 = (int) (_validhints.getSize()-1);
for (int _i = (int) (0) ; (step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44); _i = ((int)(0 + _i + step44)) ) {
_m = (com.brinevia.TMove)(_validhints.Get(_i));
if (_m.getPos().equals(_p)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("03866689",_m.toString(),0);
_highlights.Add((Object)(_m));
 };
 }
};
 };
 };
return "";
}
/**
 * Called on every surface tick. While animating it moves the piece one cell diagonally and, on
 * reaching the target, writes the piece into the board and starts the next linked step. After game
 * over, with no animation running, it tries to show an interstitial.
 */
public static String  _ac_update(long _tick) throws Exception{
com.brinevia.Point _p1 = null;
com.brinevia.Point _p2 = null;
int _row = 0;
int _col = 0;
if (_isanimating) { 
if (_currentmove.getTo()!= null) { 
_p1 = _currentmove.getPos();
_p2 = _currentmove.getTo().getPos();
// Each cell the helper's _inpath accepts for the current step is emptied on the board as the image
// passes it.
if (mostCurrent._helper._inpath(mostCurrent.activityBA,_animationobject.CurrentX,_animationobject.CurrentY,_p1,_p2)) { 
mostCurrent._game.setPlayer(_animationobject.CurrentX,_animationobject.CurrentY,mostCurrent._helper._empty);
 };
// Example: from row 5, column 2 to row 3, column 4 the steps are -1 and +1, so the image goes to
// (4,3) on the first tick and (3,4) on the second, which equals the end and completes the step.
_animationobject.CurrentX = (int) (_animationobject.CurrentX+_animationobject.StepX);
_animationobject.CurrentY = (int) (_animationobject.CurrentY+_animationobject.StepY);
if (_animationobject.endX==_animationobject.CurrentX && _animationobject.endY==_animationobject.CurrentY) { 
_row = _currentmove.getTo().getPos().getX();
_col = _currentmove.getTo().getPos().getY();
mostCurrent._game.setPlayer(_row,_col,_movinguser);
// a piece reaching the far row becomes a king
if (_movinguser==mostCurrent._helper._black && _row==0) { 
mostCurrent._game.setPlayer(_row,_col,mostCurrent._helper._blackking);
 }else 
if (_movinguser==mostCurrent._helper._white && _row==7) { 
mostCurrent._game.setPlayer(_row,_col,mostCurrent._helper._whiteking);
 };
// The next step starts from this step's target. When it has no further target, _setupanimations
// ends the animation and reports the move.
_currentmove = _currentmove.getTo();
_setupanimations();
 };
 }else {
// Ends the animation, records whether the game is over and reports the move as finished.
_isanimating = anywheresoftware.b4a.keywords.Common.False;
_gameover = mostCurrent._game.gameOver();
_sendmovecomplete();
 };
 }else 
if (_gameover) { 
_showad();};
return "";
}
/**
 * Loads the layout, computes the geometry and bitmaps in _init, creates the surface whose events
 * are named AC so the _ac routines receive them, and then asks the master for a new game.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("player",mostCurrent.activityBA);
// A width and height of -1 make the activity fill its parent.
mostCurrent._activity.setWidth((int) (-1));
mostCurrent._activity.setHeight((int) (-1));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Karata"));
_adshowncount = (int) (0);
// The interstitial is bound to the ad unit held by the starter class and raises its events under
// the Ad prefix.
mostCurrent._intead.Initialize(mostCurrent.activityBA,"Ad",mostCurrent._starter._interstitialunit);
_init();
mostCurrent._surface.Initialize(mostCurrent.activityBA,"AC",anywheresoftware.b4a.keywords.Common.True);
// The surface is one cell taller than the board so the turn indicator drawn below the last row
// fits on it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._surface.getObject()),(int) (_left),(int) (_top),(int) (_width),(int) (_height+_piece_height));
mostCurrent._surface.StartRegularUpdateAndDraw(mostCurrent.activityBA,(int) (60));
// The start request is sent only after the surface and geometry exist, because the reply sets the
// board that the surface draws.
_sendinitmessage();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Redraws the surface and requests a new interstitial each time the screen resumes.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._surface.Invalidate();
mostCurrent._intead.LoadAd();
return "";
}
public static String  _ad_failedtoreceivead(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02293761","Ad error:"+_error,0);
return "";
}
/**
 * Asks the master for a new game with the same start message that activity_create sends.
 */
public static String  _btnrestart_click() throws Exception{
_sendinitmessage();
return "";
}
public static String  _drawanimation(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
if (_isanimating) { 
// Positions are in cells, so the column (CurrentY) times the cell width gives x and the row
// (CurrentX) times the cell height gives y.
_canvas.DrawBitmapAt((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(_animationobject.Image),(int) ((_animationobject.CurrentY*_piece_width)),(int) ((_animationobject.CurrentX*_piece_height)));
 };
return "";
}
public static String  _drawbackground(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
_canvas.DrawObjectAt(_background,(float) (0),(float) (0));
return "";
}
/**
 * Draws nothing until the game is over. It then dims the board, centres "Game over!" and the
 * result at the middle of the board, with the result 30 dip lower.
 */
public static String  _drawgameover(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_gameover)) { 
if (true) return "";};
// Black is shown as red and white as green; any other winner value is reported as a draw.
int _result = mostCurrent._game.getWinner();
if (_result==mostCurrent._helper._black) { 
_winner = "Red wins!";}
else if(_result==mostCurrent._helper._white) { 
_winner = "Green wins!";}
else {
_winner = "You draw";};
// dim the board behind the result text
_background.SetAlpha((int) (192));
_canvas.DrawObjectAt(_background,(float) (0),(float) (0));
// The text is centred on half the board width and height.
double _x = _width/(double)2;
double _y = _height/(double)2;
_canvas.DrawText("Game over!",(float) (_x),(float) (_y),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.MONOSPACE),(float) (16),anywheresoftware.b4a.keywords.Common.Colors.Green,flm.b4a.accelerview.AcceleratedCanvas.ALIGN_CENTER);
_canvas.DrawText(_winner,(float) (_x),(float) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.MONOSPACE),(float) (16),anywheresoftware.b4a.keywords.Common.Colors.Green,flm.b4a.accelerview.AcceleratedCanvas.ALIGN_CENTER);
return "";
}
/**
 * Draws every cell, then the piece stored at that cell. The piece bitmaps are 80 percent of a
 * cell, so an offset of 10 percent of a cell on each axis centres them.
 */
public static String  _drawgrid(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
int _row = 0;
int _col = 0;
{
final int step2 = 1;
final int limit2 = (int) (_size-1);
for (_row = (int) (0) ; (step2 > 0 && _row <= limit2) || (step2 < 0 && _row >= limit2); _row = ((int)(0 + _row + step2)) ) {
{
final int step3 = 1;
final int limit3 = (int) (_size-1);
for (_col = (int) (0) ; (step3 > 0 && _col <= limit3) || (step3 < 0 && _col >= limit3); _col = ((int)(0 + _col + step3)) ) {
// Cells whose row and column add up to an odd number use the gray rectangle; the others use the
// brown one.
if ((_row+_col)%2==1) { 
_canvas.DrawObjectAt(_rect1_object,(float) (_col*_piece_width),(float) (_row*_piece_height));
 }else {
_canvas.DrawObjectAt(_rect2_object,(float) (_col*_piece_width),(float) (_row*_piece_height));
 };
if (mostCurrent._game.getBoard()[_row][_col]==mostCurrent._helper._black) { 
_canvas.DrawObjectAt(_black_piece,(float) (_col*_piece_width+_piece_width*0.1),(float) (_row*_piece_height+_piece_height*0.1));
 }else 
if (mostCurrent._game.getBoard()[_row][_col]==mostCurrent._helper._blackking) { 
_canvas.DrawObjectAt(_blackking_piece,(float) (_col*_piece_width+_piece_width*0.1),(float) (_row*_piece_height+_piece_height*0.1));
 }else 
if (mostCurrent._game.getBoard()[_row][_col]==mostCurrent._helper._white) { 
_canvas.DrawObjectAt(_white_piece,(float) (_col*_piece_width+_piece_width*0.1),(float) (_row*_piece_height+_piece_height*0.1));
 }else 
if (mostCurrent._game.getBoard()[_row][_col]==mostCurrent._helper._whiteking) { 
_canvas.DrawObjectAt(_whiteking_piece,(float) (_col*_piece_width+_piece_width*0.1),(float) (_row*_piece_height+_piece_height*0.1));
 };
 }
};
 }
};
return "";
}
/**
 * Drawn only while an origin is chosen. Each highlighted move gets a green outline on its origin
 * and a thicker yellow outline on its landing cell, both inset by 1 dip.
 */
public static String  _drawhighlights(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
com.brinevia.TMove _m = null;
com.brinevia.TMove _m2 = null;
int _i = 0;
if (_halfway) { 
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
{
final int step4 = 1;
final int limit4 = (int) (_highlights.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_m = (com.brinevia.TMove)(_highlights.Get(_i));
// The rectangle is the cell inset by 1 dip on each side: from column times width plus 1 dip to the
// next cell's left edge minus 1 dip, and the same for rows.
_r.Initialize((int) (_m.getPos().getY()*_piece_width+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_m.getPos().getX()*_piece_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_m.getPos().getY()*_piece_width+_piece_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_m.getPos().getX()*_piece_height+_piece_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_canvas.DrawRect(_r,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.True);
// mark the landing square, which is the second step for a double jump
_m2 = _m.getTo();
if (_m.getTo().getTo()!= null) { 
_m2 = _m.getTo().getTo();};
_r.Initialize((int) (_m2.getPos().getY()*_piece_width+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_m2.getPos().getX()*_piece_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_m2.getPos().getY()*_piece_width+_piece_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_m2.getPos().getX()*_piece_height+_piece_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_canvas.DrawRect(_r,anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.True);
 }
};
 };
return "";
}
public static String  _drawturn(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
float _tw = 0f;
float _x = 0f;
flm.b4a.accelerview.ComplexObject _toobj = null;
float _y = 0f;
float _texty = 0f;
if (anywheresoftware.b4a.keywords.Common.Not(_gameover)) { 
_tw = (float) (_canvas.MeasureStringWidth("Turn",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.MONOSPACE),(float) (16)));
// Starting at half the screen width minus half a cell and half the text width centres the text and
// the piece bitmap together.
_x = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-_piece_width/(double)2-_tw/(double)2);
_toobj = _white_piece;
if (_currentuser==mostCurrent._helper._black) { 
_toobj = _black_piece;};
// _size rows down plus 5 dip puts the turn indicator just below the board.
_y = (float) (_size*_piece_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_texty = (float) (_y+_piece_height/(double)2);
_canvas.DrawText("Turn",_x,_texty,(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.MONOSPACE),(float) (16),anywheresoftware.b4a.keywords.Common.Colors.Green,flm.b4a.accelerview.AcceleratedCanvas.ALIGN_LEFT);
_canvas.DrawObjectAt(_toobj,(float) (_x+_tw),(float) (_y));
 };
return "";
}
/**
 * Before an origin is chosen on black's turn, outlines with a 1 dip border every cell from which
 * black can move. The list is recomputed from the board on every frame.
 */
public static String  _drawvalidhints(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
com.brinevia.TMove _m = null;
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_halfway) && _currentuser==mostCurrent._helper._black) { 
_validhints = mostCurrent._game.findAllMoves(mostCurrent._helper._black);
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_validhints.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_m = (com.brinevia.TMove)(_validhints.Get(_i));
_r.Initialize((int) (_m.getPos().getY()*_piece_width+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_m.getPos().getX()*_piece_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_m.getPos().getY()*_piece_width+_piece_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_m.getPos().getX()*_piece_height+_piece_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_canvas.DrawRect(_r,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.True);
 }
};
 };
return "";
}
/**
 * Recreates the per-activity objects each time an activity is created, and resets the ad counter.
 */
public static String  _globals() throws Exception{
mostCurrent._surface = new flm.b4a.accelerview.AcceleratedSurface();
mostCurrent._game = new com.brinevia.Board();
mostCurrent._msgbuffer = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._btnrestart = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._intead = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_adshowncount = 0;
return "";
}
/**
 * Resets the game flags, empties the lists, clears the moves and the current user, and then
 * derives all sizes and drawing objects from the screen. It needs activityBA, so it can run only
 * after the first layout pass.
 */
public static String  _init() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("03080193","Initiating values",0);
_startgame();
_highlights.Initialize();
_validhints.Initialize();
mostCurrent._game.initialize();
mostCurrent._msgbuffer.Initialize();
_currentmove.initialize();
_sendmove.initialize();
_currentuser = mostCurrent._helper._empty;
mostCurrent._game.setBoard(mostCurrent._game.getBoard());
// Example on a 1080 px wide screen: _left is 2.5 percent, or 27 px; _width is 1080 - 54 = 1026 px;
// and each of the 8 cells is 128.25 px wide.
_left = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA);
_top = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA);
_width = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-2*_left);
_height = (int) (_width);
_piece_width = (float) (_width/(double)_size);
_piece_height = _piece_width;
// Rectangles and bitmaps are sized from the cell size, so this must run after _piece_width is
// known.
_rect1_object = _rect1_object.CreateRect((int) (_piece_width),(int) (_piece_height),anywheresoftware.b4a.keywords.Common.True);
_rect1_object.SetColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_rect2_object = _rect2_object.CreateRect((int) (_piece_width),(int) (_piece_height),anywheresoftware.b4a.keywords.Common.True);
_rect2_object.SetColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (160),(int) (82),(int) (45)));
// Piece bitmaps are loaded from the assets at 80 percent of a cell so they fit inside a cell with
// a margin.
_im_white = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"white.png",(int) (_piece_width*0.8),(int) (_piece_height*0.8),anywheresoftware.b4a.keywords.Common.False);
_im_black = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"black.png",(int) (_piece_width*0.8),(int) (_piece_height*0.8),anywheresoftware.b4a.keywords.Common.False);
_im_blackking = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"blackking.png",(int) (_piece_width*0.8),(int) (_piece_height*0.8),anywheresoftware.b4a.keywords.Common.False);
_im_whiteking = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"whiteking.png",(int) (_piece_width*0.8),(int) (_piece_height*0.8),anywheresoftware.b4a.keywords.Common.False);
_white_piece = _white_piece.CreateBitmap(_im_white,anywheresoftware.b4a.keywords.Common.True);
_black_piece = _black_piece.CreateBitmap(_im_black,anywheresoftware.b4a.keywords.Common.True);
_blackking_piece = _blackking_piece.CreateBitmap(_im_blackking,anywheresoftware.b4a.keywords.Common.True);
_whiteking_piece = _whiteking_piece.CreateBitmap(_im_whiteking,anywheresoftware.b4a.keywords.Common.True);
_highlight_piece = _highlight_piece.CreateRect((int) (_piece_width),(int) (_piece_height),anywheresoftware.b4a.keywords.Common.True);
// The background covers the board plus 12 percent of the screen height; its alpha is reset to 255
// here because the game-over overlay lowers it.
_background = _background.CreateRect((int) (_width),(int) (_height+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.True);
_background.SetColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_background.SetAlpha((int) (255));
return "";
}
/**
 * Entry point for messages from the master. Each call starts its own resumable routine, which
 * buffers the message and handles the oldest one once no animation runs.
 */
public static void  _receive(String _m) throws Exception{
ResumableSub_Receive rsub = new ResumableSub_Receive(null,_m);
rsub.resume(processBA, null);
}
/**
 * Resumable routine driven by state numbers: each resume runs states until it returns, and the 10
 * ms sleep resumes it at state 15, which goes back to the animation check.
 */
public static class ResumableSub_Receive extends BA.ResumableSub {
public ResumableSub_Receive(com.brinevia.karata.player parent,String _newmsg) {
this.parent = parent;
this._newmsg = _newmsg;
}
/**
 * _receive passes null here, so every member reached through parent must remain static.
 */
com.brinevia.karata.player parent;
String _newmsg;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
String _msg = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
String _action = "";
String _strboard = "";
int[][] _board = null;
String _strmove = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// The message is queued first, so calls that arrive while waiting are still handled in arrival
// order.
case 0:
this.state = 1;
parent.mostCurrent._msgbuffer.Add((Object)(_newmsg));
if (true) break;

case 1:
this.state = 4;
if (parent._isanimating) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 1;
// wait until the running animation has finished
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (10));
this.state = 15;
return;
case 15:
this.state = 1;
 if (true) break;

// The JSON parser is created once the wait for the animation is over.
case 4:
this.state = 5;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
if (true) break;

// When another waiting call has already taken every buffered message, this call ends without doing
// anything.
case 5:
this.state = 8;
if (parent.mostCurrent._msgbuffer.getSize()==0) {
this.state = 7;
}
if (true) break;

case 7:
this.state = 8;
return;

// Takes the oldest message, not necessarily the one this call queued, parses it as a JSON object
// and reads its action and user; the user value replaces _currentuser whatever the action is.
case 8:
this.state = 9;
_msg = BA.ObjectToString(parent.mostCurrent._msgbuffer.Get((int) (0)));
parent.mostCurrent._msgbuffer.RemoveAt((int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("02883600","Player receives: "+_msg,0);
_json.Initialize(_msg);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _json.NextObject();
_action = BA.ObjectToString(_m.Get((Object)(parent.mostCurrent._helper._action)));
_currentuser = (int) (BA.ObjectToNumber(_m.Get((Object)(parent.mostCurrent._helper._user))));
if (true) break;

// Only the start and move actions have a branch; any other action ends the routine after the
// current user has been updated.
case 9:
this.state = 14;
switch (BA.switchObjectToInt(_action,parent.mostCurrent._helper._start,parent.mostCurrent._helper._move)) {
case 0:
this.state = 11;
break;
case 1:
this.state = 13;
break;
}
if (true) break;

// A start message carries the whole board as a string under the key Board. The flags are reset
// before the parsed board is installed.
case 11:
this.state = 14;
_strboard = BA.ObjectToString(_m.Get((Object)("Board")));
_board = parent.mostCurrent._game.StrToBoard(_strboard);
_startgame();
parent.mostCurrent._game.setBoard(_board);
 if (true) break;

// A move message is parsed into _currentmove, and its animation starts; further messages wait
// until that animation is over.
case 13:
this.state = 14;
_strmove = BA.ObjectToString(_m.Get((Object)(parent.mostCurrent._helper._strmove)));
parent._currentmove = parent._currentmove.StrToMove(_strmove);
anywheresoftware.b4a.keywords.Common.LogImpl("02883621","Player current: "+parent._currentmove.toString(),0);
_setupanimations();
 if (true) break;

case 14:
this.state = -1;
 if (true) break;
}
}
}
}
public static String  _log2(_animation _a) throws Exception{
return "";
}
/**
 * Process-wide defaults: the board size of 8, zeroed geometry and empty drawing objects, lists and
 * moves, which _init and the receive path fill in later.
 */
public static String  _process_globals() throws Exception{
_size = (int) (8);
_left = 0f;
_width = 0f;
_top = 0f;
_piece_width = 0f;
_piece_height = 0f;
_height = 0;
_rect1_object = new flm.b4a.accelerview.ComplexObject();
_rect2_object = new flm.b4a.accelerview.ComplexObject();
_background = new flm.b4a.accelerview.ComplexObject();
_white_piece = new flm.b4a.accelerview.ComplexObject();
_black_piece = new flm.b4a.accelerview.ComplexObject();
_blackking_piece = new flm.b4a.accelerview.ComplexObject();
_whiteking_piece = new flm.b4a.accelerview.ComplexObject();
_highlight_piece = new flm.b4a.accelerview.ComplexObject();
_halfway = false;
_highlights = new anywheresoftware.b4a.objects.collections.List();
_validhints = new anywheresoftware.b4a.objects.collections.List();
_isanimating = false;
_animationobject = new _animation();
_currentmove = new com.brinevia.TMove();
_sendmove = new com.brinevia.TMove();
_currentuser = 0;
_movinguser = 0;
_im_white = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_im_black = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_im_blackking = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_im_whiteking = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_gameover = false;
_winner = "";
return "";
}
/**
 * Serializes the map to a JSON string and hands it to the master's Receive routine as a delayed
 * call, so it runs later from the message queue rather than inside this call.
 */
public static String  _send(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
String _s = "";
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_m);
_s = "";
_s = _jsongen.ToString();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._master.getObject()),"Receive",(Object)(_s));
return "";
}
/**
 * Requests a new game: the action is the helper's start value and the user is black.
 */
public static String  _sendinitmessage() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)(mostCurrent._helper._action),(Object)(mostCurrent._helper._start));
_m.Put((Object)(mostCurrent._helper._user),(Object)(mostCurrent._helper._black));
_send(_m);
return "";
}
/**
 * After an animation finishes, tells the master that black's move is over, unless the move's
 * second step lands where black must capture again; moves of the other side send nothing.
 */
public static String  _sendmovecomplete() throws Exception{
boolean _eat = false;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
if (_sendmove.getTo().getTo()!= null) { 
_eat = mostCurrent._game.mustEat(mostCurrent._helper._black,_sendmove.getTo().getTo().getPos());}
else {
_eat = anywheresoftware.b4a.keywords.Common.False;};
// With no second step there is no further capture to check, so _eat stays false.
anywheresoftware.b4a.keywords.Common.LogImpl("02752523","Player move over  --- "+BA.NumberToString(_currentuser)+" --- "+BA.ObjectToString(_eat),0);
// the turn only passes when no further capture is required
if (_currentuser==mostCurrent._helper._black && anywheresoftware.b4a.keywords.Common.Not(_eat)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02752525","Done my move",0);
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
_m2.Put((Object)(mostCurrent._helper._user),(Object)(mostCurrent._helper._black));
_m2.Put((Object)(mostCurrent._helper._action),(Object)(mostCurrent._helper._movecomplete));
_send(_m2);
 };
return "";
}
/**
 * Sends the move built from the two taps as a string under the helper's move key, with the action
 * set to move and the user set to black.
 */
public static String  _sendmovemessage() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)(mostCurrent._helper._action),(Object)(mostCurrent._helper._move));
_m.Put((Object)(mostCurrent._helper._user),(Object)(mostCurrent._helper._black));
_s = _sendmove.toString();
_m.Put((Object)(mostCurrent._helper._strmove),(Object)(_s));
_send(_m);
return "";
}
/**
 * Prepares the animation of _currentmove's first step: it reads the moving piece from the board at
 * the origin, picks its bitmap, and sets a step of plus or minus 1 per axis toward the target. A
 * move with no further target instead ends the animation and reports the finished move.
 */
public static String  _setupanimations() throws Exception{
com.brinevia.Point _p1 = null;
com.brinevia.Point _p2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im = null;
anywheresoftware.b4a.keywords.Common.LogImpl("03670017","SetUpAnimations",0);
_isanimating = anywheresoftware.b4a.keywords.Common.True;
_animationobject.Initialize();
if (_currentmove!= null && _currentmove.getTo()!= null) { 
_p1 = _currentmove.getPos();
_p2 = _currentmove.getTo().getPos();
// The piece type is read from the board before any cell is emptied, so it is still at the origin.
_movinguser = mostCurrent._game.getBoard()[_p1.getX()][_p1.getY()];
_im = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
switch (BA.switchObjectToInt(_movinguser,mostCurrent._helper._black,mostCurrent._helper._blackking,mostCurrent._helper._white,mostCurrent._helper._whiteking)) {
case 0:
_im = _im_black;
 break;
case 1:
_im = _im_blackking;
 break;
case 2:
_im = _im_white;
 break;
case 3:
_im = _im_whiteking;
 break;
// A board value that is not one of the four piece types logs an error and clears the animating
// flag.
default:
anywheresoftware.b4a.keywords.Common.LogImpl("03670045","ERROR setupanimation",0);
_isanimating = anywheresoftware.b4a.keywords.Common.False;
 break;
}
;
_animationobject.Image = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(_im);
_animationobject.CurrentX = _p1.getX();
_animationobject.CurrentY = _p1.getY();
// Only the direction is stored, so each tick moves exactly one row and one column.
if (_p2.getX()>_p1.getX()) { 
_animationobject.StepX = (int) (1);}
else {
_animationobject.StepX = (int) (-1);};
if (_p2.getY()>_p1.getY()) { 
_animationobject.StepY = (int) (1);}
else {
_animationobject.StepY = (int) (-1);};
_animationobject.endX = _p2.getX();
_animationobject.endY = _p2.getY();
_log2(_animationobject);
 }else {
_isanimating = anywheresoftware.b4a.keywords.Common.False;
_gameover = mostCurrent._game.gameOver();
_sendmovecomplete();
 };
return "";
}
/**
 * Shows the interstitial only when it has loaded and more than two games have started since the
 * last one was shown; showing it sets the count back to 0.
 */
public static String  _showad() throws Exception{
if (mostCurrent._intead.getReady() && _adshowncount>2) { 
_adshowncount = (int) (0);
mostCurrent._intead.Show();
 };
return "";
}
/**
 * Clears the selection, animation and game-over state and the winner text, and counts one more
 * game start toward the interstitial.
 */
public static String  _startgame() throws Exception{
_halfway = anywheresoftware.b4a.keywords.Common.False;
_isanimating = anywheresoftware.b4a.keywords.Common.False;
_gameover = anywheresoftware.b4a.keywords.Common.False;
_winner = "";
_adshowncount = (int) (_adshowncount+1);
return "";
}
}
