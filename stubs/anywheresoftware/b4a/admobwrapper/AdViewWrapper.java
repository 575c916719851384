package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

/**
 * Plain stand-in for the ad service's wrappers, written for this project: there is no ad service
 * here, so no ad ever loads.
 */
public class AdViewWrapper {
	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** Raises <event>_FailedToReceiveAd with the reason. */
		public void LoadAd() {
			// This always fails here. AdMob's wrapper would request an ad.
			ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", "No ad service here.");
		}

		public boolean getReady() {
			return false;
		}

		/** There is never an ad to show. */
		public void Show() {
		}
	}
}
