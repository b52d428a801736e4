/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.chart.controllers.mouse;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/** Tests on AWT mouse events. */
public class MouseUtilities {
	private MouseUtilities() {
	}

	public static boolean isDoubleClick(MouseEvent e) {
		return e.getClickCount() > 1;
	}

	public static boolean isLeftDown(MouseEvent e) {
		return (e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0;
	}

	public static boolean isRightDown(MouseEvent e) {
		return (e.getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK) != 0;
	}
}
