/*
 * Contract for canvases that paint through an off-screen image and hand out its graphics.
 */
package sos.canvas;

import java.awt.Graphics;

public interface SosCanvas {

	public abstract Graphics getOffGraphics() throws InterruptedException;

	public abstract boolean createOffScreenImage();

}
