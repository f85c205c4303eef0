/*
 * Something that paints itself on a Graphics; canvases and layers keep lists of these and draw
 * them in order.
 */
package sos.graphics;

import java.awt.Graphics;

public interface SOSGraphics {
	public void draw(Graphics g);
}
