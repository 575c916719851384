/*
 * Android service, built on the B4A runtime, that acts as the computer player for white. It talks
 * to the master module only through JSON strings. _receive parses incoming messages and updates
 * the static Board _game. Outgoing replies go through _send, which delivers them to master's
 * Receive sub asynchronously. A Start message loads the board, a Move message applies the
 * opponent's move, and movecomplete checks for game over. Start and movecomplete trigger a search
 * only when the User field equals helper's white code. The search runs in the findMove resumable
 * sub and is followed by a delayed movecomplete reply.
 */
package com.brinevia.karata;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class computer extends android.app.Service{
	/**
	 * Forwards the broadcast to the service by wrapping the original intent as the extra
	 * "b4a_internal_intent", then starts the service through StarterHelper.
	 */
	public static class computer_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (computer) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, computer.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static subs read helper constants as
     * mostCurrent._helper._x, which needs mostCurrent to be non-null. _helper itself may stay
     * null, because those fields are static and Java evaluates the reference without dereferencing
     * it.
     */
    static computer mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return computer.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // processBA is static, so the process-level setup happens once per process. That setup
        // invokes main.initializeProcessGlobals by reflection, loads the sub table and initializes
        // ServiceHelper. Any reflection failure aborts creation as a RuntimeException.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.brinevia.karata", "com.brinevia.karata.computer");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
		    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinevia.karata.computer", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only if StarterHelper allows it. Otherwise it is raised
        // later, inside the deferred runnable queued in onStartCommand.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (computer) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        
	}
		/**
		 * Older start callback, routed through onStartCommand with zero flags and id.
		 */
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper accepts the runnable, it runs handleStart itself. Otherwise a
    	// wait-for-layout runnable first raises the pending service_create, then handles the start
    	// and removes the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (computer) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means Android will not recreate the service after killing it unless a
		// new start request arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (computer) Start **");
    	// The start event gets the wrapped starting intent only when the service_start sub
    	// declares a parameter.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (computer) Destroy **");
    	// service_destroy is raised while processBA.service and mostCurrent are still set, so the
    	// sub can still reach them.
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
 * Shared game state. Each incoming message reads or changes this single board.
 */
public static com.brinevia.Board _game = null;
/**
 * Used only as the receiver for StrToMove calls, which build a new chain each time.
 */
public static com.brinevia.TMove _move = null;
public com.brinevia.karata.main _main = null;
public com.brinevia.karata.starter _starter = null;
public com.brinevia.karata.master _master = null;
public com.brinevia.karata.helper _helper = null;
public com.brinevia.karata.player _player = null;
public static void  _findmove() throws Exception{
// The parent is null, which works because the resumable sub reaches only static members through
// it.
ResumableSub_findMove rsub = new ResumableSub_findMove(null);
rsub.resume(processBA, null);
}
public static String  _process_globals() throws Exception{
_game = new com.brinevia.Board();
_move = new com.brinevia.TMove();
return "";
}
public static String  _receive(String _str) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _act = "";
int _sender = 0;
String _bstr = "";
boolean _gmover = false;
String _mstr = "";
com.brinevia.TMove _m1 = null;
anywheresoftware.b4a.keywords.Common.LogImpl("01507329","Computer Receive : "+_str,0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_str);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _parser.NextObject();
// A missing Action key becomes "none", which matches none of the three cases, so the message is
// ignored after logging.
_act = BA.ObjectToString(_m.GetDefault((Object)(mostCurrent._helper._action),(Object)("none")));
_sender = (int)(BA.ObjectToNumber(_m.Get((Object)(mostCurrent._helper._user))));
// Maps the action to 0, 1 or 2 by its position among Start, Move and movecomplete.
switch (BA.switchObjectToInt(_act,mostCurrent._helper._start,mostCurrent._helper._move,mostCurrent._helper._movecomplete)) {
case 0: {
// The board text is read from the literal key "Board", not a helper constant.
_bstr = BA.ObjectToString(_m.Get((Object)("Board")));
int[][] _brd = _game.StrToBoard(_bstr);
_game.setBoard(_brd);
if (_sender==mostCurrent._helper._white) { 
_findmove();
 };
 break; }
case 1: {
_mstr = BA.ObjectToString(_m.Get((Object)(mostCurrent._helper._strmove)));
// An unparsable move string yields null, which is only logged, and the board stays unchanged.
_m1 = _move.StrToMove(_mstr);
if (_m1!= null) { 
_game.makeAMove(_m1);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("01507356","Computer: null move",0);
 };
 break; }
case 2: {
// Game-over is checked before any search, so no move is sought on a finished board. A finished
// board is logged instead.
_gmover = _game.gameOver();
if (_sender==mostCurrent._helper._white && anywheresoftware.b4a.keywords.Common.Not(_gmover)) { 
_findmove();
 };
if (_gmover) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01507364","Computer over",0);
anywheresoftware.b4a.keywords.Common.LogImpl("01507365",_game.toString(),0);
 };
 break; }
}
;
return "";
}
public static String  _send(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
String _rs = "";
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
// Serializes the map to JSON. CallSubDelayed2 queues master.Receive instead of calling it
// directly, so _send returns before master processes the message.
_jg.Initialize(_m);
_rs = _jg.ToString();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._master.getObject()),"Receive",(Object)(_rs));
return "";
}
public static void  _sendmovecomplete() throws Exception{
ResumableSub_sendMoveComplete rsub = new ResumableSub_sendMoveComplete(null);
rsub.resume(processBA, null);
}
// Waits briefly, then tells the master that the computer's move is complete.
public static class ResumableSub_sendMoveComplete extends BA.ResumableSub {
public ResumableSub_sendMoveComplete(com.brinevia.karata.computer parent) {
this.parent = parent;
}
com.brinevia.karata.computer parent;
anywheresoftware.b4a.objects.collections.Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(computer.processBA,this,10);
this.state = 1;
return;
case 1:
this.state = -1;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)(parent.mostCurrent._helper._user),(Object)(parent.mostCurrent._helper._white));
_m.Put((Object)(parent.mostCurrent._helper._action),(Object)(parent.mostCurrent._helper._movecomplete));
parent._send(_m);
break;

            }
        }
    }
}
/**
 * _process_globals already created both objects. This calls their initialize methods when the
 * service is created.
 */
public static String  _service_create() throws Exception{
_move.initialize();
_game.initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// StopAutomaticForeground takes the service out of the foreground state the runtime may have put
// it in while starting.
mostCurrent._service.StopAutomaticForeground();
return "";
}

// Waits according to the search depth, then computes the best move for white and sends it.
public static class ResumableSub_findMove extends BA.ResumableSub {
public ResumableSub_findMove(com.brinevia.karata.computer parent) {
this.parent = parent;
}
com.brinevia.karata.computer parent;
com.brinevia.TMove _mv = null;
String _strmove = "";
anywheresoftware.b4a.objects.collections.Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("01376257","Depth: "+BA.NumberToString(parent.mostCurrent._helper._depth),0);
// The pause shrinks as the search depth grows: depth 4 waits 80×3 = 240 ms, depth 6 waits 80 ms,
// and depth 7 waits 0.
anywheresoftware.b4a.keywords.Common.Sleep(computer.processBA,this,(int) (80*(7-parent.mostCurrent._helper._depth)));
this.state = 1;
return;
case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("01376259","Computer find move...",0);
// Searches for white at the depth from helper, on the shared board as updated by earlier messages.
_mv = parent._game.FindBestMove(parent.mostCurrent._helper._white,parent.mostCurrent._helper._depth);
_strmove = _mv.toString();
anywheresoftware.b4a.keywords.Common.LogImpl("01376265","Computer Best Move : "+_strmove,0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)(parent.mostCurrent._helper._user),(Object)(parent.mostCurrent._helper._white));
_m.Put((Object)(parent.mostCurrent._helper._action),(Object)(parent.mostCurrent._helper._move));
_m.Put((Object)(parent.mostCurrent._helper._strmove),(Object)(_strmove));
// Sends the Move message first. _sendmovecomplete then posts movecomplete only after its own 10 ms
// sleep.
parent._send(_m);
_sendmovecomplete();
break;

            }
        }
    }
}
}
