package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

/**
 * Stand-in for the B4A runtime's activity wrapper, written for this project: loads a layout from
 * res/layout by name, binds its views to the module and runs the layout's designer script.
 */
@SuppressWarnings("deprecation")
public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	/** There is no B4A shell here. */
	public void reinitializeForShell(BA ba, String eventName) {
	}

	@SuppressWarnings("unchecked")
	public void LoadLayout(String layoutFile, final BA ba) throws Exception {
		BALayout layout = getObject();
		int first = layout.getChildCount();
		// Unlike B4A, which loads a designer .bal file from the app's assets, this stub inflates
		// the Android XML layout resource with that name. getIdentifier gives 0 for an unknown
		// name, and inflate then throws Resources.NotFoundException.
		int id = ba.context.getResources().getIdentifier(layoutFile, "layout", ba.context.getPackageName());
		LayoutInflater.from(ba.context).inflate(id, layout, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < layout.getChildCount(); i++) {
			View view = layout.getChildAt(i);
			final String name = ba.context.getResources().getResourceEntryName(view.getId());
			ViewWrapper<View> wrapper = new ViewWrapper<View>();
			try {
				Field field = ba.activity.getClass().getField("_" + name);
				if (field.get(ba.activity) == null)
					field.set(ba.activity, field.getType().newInstance());
				wrapper = (ViewWrapper<View>) field.get(ba.activity);
			} catch (NoSuchFieldException e) {
				// the module keeps no variable for this view
			}
			wrapper.setObject(view);
			views.put(name, new ViewWrapperAndAnchor(wrapper));
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, name + "_click");
				}
			});
		}
		Class.forName(ba.packageName + ".designerscripts.LS_" + layoutFile)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, layout.getWidth(), layout.getHeight(), Common.Density);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}
}
