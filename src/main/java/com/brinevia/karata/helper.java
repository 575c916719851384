/*
 * Code module of shared constants with no instance, which is why getObject throws. Piece codes
 * encode colour as the sign and kings as magnitude 5, so black is 1 and 5, white is -1 and -5, and
 * empty is 0. The strings are JSON keys and action names used by the messaging services, and
 * _depth is the search depth. Every value stays zero or empty until _process_globals runs.
 */
package com.brinevia.karata;

public class helper {
	private static helper mostCurrent = new helper();
	public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
public static int _black = 0;
public static int _blackking = 0;
public static int _white = 0;
public static int _whiteking = 0;
public static int _empty = 0;
public static String _action = "";
public static String _user = "";
public static String _move = "";
public static String _strmove = "";
public static String _start = "";
public static String _movecomplete = "";
public static int _depth = 0;
public com.brinevia.karata.main _main = null;
public com.brinevia.karata.starter _starter = null;
public com.brinevia.karata.master _master = null;
public com.brinevia.karata.computer _computer = null;
public com.brinevia.karata.player _player = null;
public static int  _randomcolor(anywheresoftware.b4a.BA _ba) throws Exception{
// Alpha is fixed at 255, and each colour channel comes from Rnd(100, 200), giving opaque mid-tone
// colours.
return anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),anywheresoftware.b4a.keywords.Common.Rnd((int) (100),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (100),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (100),(int) (200)));
}
public static String  _process_globals() throws Exception{
_black = (int) (1);
_blackking = (int) (5);
_white = (int) (-1);
_whiteking = (int) (-5);
_empty = (int) (0);
_action = "Action";
_user = "User";
_move = "Move";
_strmove = "TMove";
_start = "Start";
_movecomplete = "movecomplete";
_depth = (int) (4);
return "";
}
// Checks whether (x, y) lies on the line through the two given points.
public static boolean  _inpath(anywheresoftware.b4a.BA _ba,int _x,int _y,com.brinevia.Point _eaterpoint,com.brinevia.Point _destpoint) throws Exception{
float _m = 0f;
// Slope m is dy/dx from the eater point to the destination point. If both points share an x, this
// divides by zero in double arithmetic, and the test below then yields false.
_m = (float) ((_destpoint.getY()-_eaterpoint.getY())/(double)(_destpoint.getX()-_eaterpoint.getX()));
// Tests y against m·x + (destY − m·destX) within 1e-5. With eater (2,2) and dest (4,4), m = 1 and
// the intercept is 0, so (3,3) passes. Points beyond the two ends also pass.
return (anywheresoftware.b4a.keywords.Common.Abs((_m*_x+(_destpoint.getY()-_m*_destpoint.getX()))-_y))<1E-05;
}
}
