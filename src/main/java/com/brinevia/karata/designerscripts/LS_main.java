/*
 * Lays out the start screen by placing each view as a fraction of the given width and height. An
 * info label sits at the top and the author label sits directly under it. Three difficulty buttons
 * are stacked below them with gaps scaled by scale, and the start button is pinned near the
 * bottom. The statements must run in this order, because each stacked view's top reads the top and
 * height of the view above it, which were set just before.
 */
package com.brinevia.karata.designerscripts;

public class LS_main{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// With width 1000 the label spans from 50 to 950, so its left is 50 and its width is 900; with
// height 1000 its top is 10 and its height is 240.
views.get("lblinfo").vw.setLeft((int)((0.05d * width)));
views.get("lblinfo").vw.setWidth((int)((0.95d * width) - ((0.05d * width))));
views.get("lblinfo").vw.setTop((int)((0.01d * height)));
views.get("lblinfo").vw.setHeight((int)((0.25d * height) - ((0.01d * height))));
views.get("lblauthor").vw.setLeft((int)((0.05d * width)));
views.get("lblauthor").vw.setWidth((int)((0.95d * width) - ((0.05d * width))));
// The author label starts at the info label's bottom, which is 250 in the example above. Its
// height is not set here, so it keeps whatever height it already has.
views.get("lblauthor").vw.setTop((int)((views.get("lblinfo").vw.getTop()) + (views.get("lblinfo").vw.getHeight())));
views.get("btneasy").vw.setLeft((int)((0.1d * width)));
views.get("btneasy").vw.setWidth((int)((0.9d * width) - ((0.1d * width))));
// The first button gets a 10*scale gap below the author label, and the next two buttons get
// 2*scale gaps.
views.get("btneasy").vw.setTop((int)(((views.get("lblauthor").vw.getTop()) + (views.get("lblauthor").vw.getHeight())) + 10.0d*scale));
views.get("btnmedium").vw.setLeft((int)((0.1d * width)));
views.get("btnmedium").vw.setWidth((int)((0.9d * width) - ((0.1d * width))));
views.get("btnmedium").vw.setTop((int)(((views.get("btneasy").vw.getTop()) + (views.get("btneasy").vw.getHeight())) + 2.0d*scale));
views.get("btnhard").vw.setLeft((int)((0.1d * width)));
views.get("btnhard").vw.setWidth((int)((0.9d * width) - ((0.1d * width))));
views.get("btnhard").vw.setTop((int)(((views.get("btnmedium").vw.getTop()) + (views.get("btnmedium").vw.getHeight())) + 2.0d*scale));
views.get("btnstart").vw.setLeft((int)((0.2d * width)));
views.get("btnstart").vw.setWidth((int)((0.8d * width) - ((0.2d * width))));
// The start button is tied to the screen height rather than to the stack, so it spans from
// 0.84*height to 0.96*height.
views.get("btnstart").vw.setHeight((int)((0.12d * height)));
views.get("btnstart").vw.setTop((int)((0.84d * height)));
}
}
