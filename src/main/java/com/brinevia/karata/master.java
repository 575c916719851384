/*
 * An Android service that holds one shared game state in static fields: the board, the running
 * flag, whose turn it is, the last move and the last action. It arbitrates turns between the two
 * modules named in _receivers. _receive parses a JSON message and acts on start, move or
 * movecomplete. It then always builds a reply carrying the current user and passes it to _send,
 * which calls the Receive method of each module. The nested receiver starts the service. onCreate
 * builds the process-wide BA once, and each start command is routed through handleStart.
 */
package com.brinevia.karata;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

// Game master service: receives JSON messages from the computer and player modules and relays the result to both.
public class master extends Service {
	/**
	 * Forwards any broadcast to this service, packing the original intent under the extra named
	 * b4a_internal_intent.
	 */
	public static class master_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (master) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, master.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. _receive reads the helper constants through it, so
     * it needs a live instance.
     */
    static master mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return master.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Runs once per process; later creations reuse the existing processBA.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.brinevia.karata", "com.brinevia.karata.master");
        if (BA.isShellModeRuntimeCheck(processBA)) 
			processBA.raiseEvent2(null, true, "SHELL", false);
		
        try {
            // Calls initializeProcessGlobals on the package's main class by reflection; any
            // failure is rethrown and aborts creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

		// Registers this class's methods by name, which lets handleStart find service_start.
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinevia.karata.master", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; the deferred runnable in
        // onStartCommand raises it instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (master) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the start, handleStart runs through the given runnable. Otherwise
    	// a runnable is queued until layout completes, and it raises service_create before
    	// handleStart.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (master) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart the service on its own after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (master) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start with a parameter receives the wrapped start intent, which is what
    		// _service_start expects.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (master) Destroy **");
    	// service_destroy is raised while service and mostCurrent are still set.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _send calls these modules in this order, Computer first and then Player.
 */
public static String[] _receivers = null;
public static String _receivermethod = "";
public static com.brinevia.Board _game = null;
public static boolean _running = false;
/**
 * Holds whose turn it is. _process_globals sets it to 0 and _service_create then sets it to black.
 */
public static int _currentuser = 0;
/**
 * Holds the last accepted move. A non-null destination is what lets movecomplete hand over the
 * turn.
 */
public static com.brinevia.TMove _lastmove = null;
public static String _lastaction = "";
public com.brinevia.karata.main _main = null;
public com.brinevia.karata.starter _starter = null;
public com.brinevia.karata.computer _computer = null;
public com.brinevia.karata.helper _helper = null;
public com.brinevia.karata.player _player = null;
public static String  _process_globals() throws Exception{
_receivers = new String[]{"Computer","Player"};
_receivermethod = "";
_receivermethod = "Receive";
_game = new com.brinevia.Board();
_running = false;
_currentuser = 0;
_lastmove = new com.brinevia.TMove();
_lastaction = "";
return "";
}
// Handles a JSON message from a receiver and sends the resulting state back to all receivers.
public static String  _receive(String _data) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("0983041","Master Received: "+BA.ObjectToString(_running)+_data,0);
anywheresoftware.b4a.keywords.Common.LogImpl("0983042",_game.toString(),0);
anywheresoftware.b4a.objects.collections.JSONParser _myparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_myparser.Initialize(_data);
anywheresoftware.b4a.objects.collections.Map _actualmap = new anywheresoftware.b4a.objects.collections.Map();
anywheresoftware.b4a.objects.collections.Map _sendmap = new anywheresoftware.b4a.objects.collections.Map();
_actualmap = _myparser.NextObject();
// A missing action becomes "none". That matches no case, so the state is unchanged but a reply is
// still sent.
String _action = BA.ObjectToString(_actualmap.GetDefault((Object)(mostCurrent._helper._action),(Object)("none")));
int _user = (int)(BA.ObjectToNumber(_actualmap.Get((Object)(mostCurrent._helper._user))));
_sendmap.Initialize();
// Matches the action against start, move and movecomplete, in that order, as cases 0, 1 and 2.
switch (BA.switchObjectToInt(_action,mostCurrent._helper._start,mostCurrent._helper._move,mostCurrent._helper._movecomplete)) {
case 0:
// Start resets only the board; the current user and the last move stay as they were.
_game.initialize();
_running = anywheresoftware.b4a.keywords.Common.True;
_sendmap.Put((Object)(mostCurrent._helper._action),(Object)(mostCurrent._helper._start));
_sendmap.Put((Object)("Board"),(Object)(_game.toString()));
 break;
case 1:
// A repeated move is only logged and is still processed below.
if ((_lastaction).equals(mostCurrent._helper._move)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0983072","Master: Still the same turn",0);
 };
// Only the user whose turn it is may move
if (_currentuser==_user) { 
String _str = "";
_str = BA.ObjectToString(_actualmap.Get((Object)(mostCurrent._helper._strmove)));
// StrToMove returns null for an unusable move string; the board is then left unchanged, no move
// is sent and the last move is cleared, so the turn does not change.
_lastmove = _lastmove.StrToMove(_str);
// On success the board changes and the reply echoes the move string the sender gave.
if (_lastmove!= null) { 
_game.makeAMove(_lastmove);
_sendmap.Put((Object)(mostCurrent._helper._action),(Object)(mostCurrent._helper._move));
_sendmap.Put((Object)(mostCurrent._helper._strmove),(Object)(_str));
 }else {
_lastmove = new com.brinevia.TMove();
anywheresoftware.b4a.keywords.Common.LogImpl("0983088","Null move, probably gameover",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0983089",_game.toString(),0);
 };
 };
 break;
case 2:
// Example: if black is current and black sends movecomplete, the reply carries movecomplete and
// the current user becomes white. A movecomplete from white at that point changes nothing, and the
// reply then has no action.
if (_lastmove.getTo()!= null) {
if (_currentuser==_user) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0983095","Changing..",0);
_sendmap.Put((Object)(mostCurrent._helper._action),(Object)(mostCurrent._helper._movecomplete));
// Hand the turn over to the other side
if (_currentuser==mostCurrent._helper._black) { 
_currentuser = mostCurrent._helper._white;
 }else {
_currentuser = mostCurrent._helper._black;
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("0983103","Current User "+BA.NumberToString(_user)+","+BA.NumberToString(_currentuser),0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0983105","Master : Make a move first",0);
 }
 break;
}
;
// Every action is stored, including "none", for the repeat check on the next move.
_lastaction = _action;
// The running flag is recomputed from the board after every message, whatever the action was.
_running = anywheresoftware.b4a.keywords.Common.Not(_game.gameOver());
// Every reply carries the current user, so both receivers learn whose turn it is.
_sendmap.Put((Object)(mostCurrent._helper._user),(Object)(_currentuser));
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsong = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsong.Initialize(_sendmap);
_send(_jsong.ToString());
return "";
}
/**
 * Both modules receive the same JSON string through their method named by _receivermethod.
 */
public static String  _send(String _data) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01048577","Master Send: "+_data,0);
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(_receivers[0]),_receivermethod,(Object)(_data));
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(_receivers[1]),_receivermethod,(Object)(_data));
return "";
}
public static String  _service_create() throws Exception{
_running = false;
// Black moves first.
_currentuser = mostCurrent._helper._black;
_lastmove.initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Runs on every start of the service.
mostCurrent._service.StopAutomaticForeground();
return "";
}
}
