/*
 * Scales every view of the player screen and then places the restart button over the middle 40% of
 * the width, 10*scale above the bottom edge.
 */
package com.brinevia.karata.designerscripts;

public class LS_player{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("btnrestart").vw.setLeft((int)((0.3d * width)));
views.get("btnrestart").vw.setWidth((int)((0.7d * width) - ((0.3d * width))));
// This uses the button's height after scaling; with height 800, a button 100 high and scale 2, its
// top is 680.
views.get("btnrestart").vw.setTop((int)((height * 1.0d - views.get("btnrestart").vw.getHeight() - 10.0d * scale)));
}
}
