/*
 * Region of interest chosen with the mouse: a press anchors it, each drag reshapes it, and the
 * clipping rectangle bounds what it covers.
 */
package sos.image;

import java.awt.Point;
import java.awt.Rectangle;

public interface ROI {
	public void handleMousePressed(Point p);

	public void handleMouseDragged(Point p);

	public Rectangle getClippingRect();
}
