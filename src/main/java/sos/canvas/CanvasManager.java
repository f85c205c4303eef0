/*
 * Follows a canvas's size: each resized call leaves in deltaWidth and deltaHeight half the change
 * since the previous call, the first call measuring from 0 x 0, which is the shift that keeps an
 * image centred.
 */
package sos.canvas;

public class CanvasManager {
	public int deltaWidth;
	public int deltaHeight;

	private int width;
	private int height;

	public void resized(int width, int height) {
		deltaWidth = (width - this.width) / 2;
		deltaHeight = (height - this.height) / 2;
		this.width = width;
		this.height = height;
	}
}
