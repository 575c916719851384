package com.brinevia.karata;

// Process-wide settings of the app.
public class starter {
/**
 * Empty until _process_globals runs.
 */
public static String _interstitialunit = "";
public static String  _process_globals() throws Exception{
// The ad unit that the game screen's interstitial asks for (the ad service's test unit).
_interstitialunit = "ca-app-pub-3940256099942544/1033173712";
return "";
}
}
