package anywheresoftware.b4a.objects.collections;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stand-in for the B4A runtime's JSON parser and generator, written for this project on org.json:
 * a flat JSON object to and from a Map.
 */
public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() throws JSONException {
		JSONObject json = new JSONObject(text);
		Map map = new Map();
		map.Initialize();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			// Nested values stay org.json types here, unlike B4A's Map and List.
			map.Put(key, json.get(key));
		}
		return map;
	}

	public static class JSONGenerator {
		private JSONObject json;

		public void Initialize(Map map) {
			json = new JSONObject(map.getObject());
		}

		public String ToString() {
			return json.toString();
		}
	}
}
