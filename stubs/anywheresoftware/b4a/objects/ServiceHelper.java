package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's service helper, written for this project. This app has no
 * starter service to wait for, so activities and services go ahead at once.
 */
public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Services keep no process-wide state here. */
	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout,
				boolean isTaskRoot) {
			return true;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean foreground) {
			return true;
		}

		/** Runs the service's start now. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable start) {
			BA.handler.post(start);
		}

		public static void removeWaitForLayout() {
		}

		/** The intent that started the service, or the broadcast that a receiver handed on. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper wrapper = new IntentWrapper();
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			wrapper.setObject(inner != null ? inner : intent);
			return wrapper;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground,
				Class<?> baClass) {
			context.startService(intent);
		}
	}
}
