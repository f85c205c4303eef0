/*
 * Follows a canvas's size: each resized call leaves in deltaWidth and deltaHeight the change of
 * the half size since the previous call, the first call measuring from 0 x 0, which is the shift
 * that keeps an image centred, so steps of one pixel add up to the whole shift.
 */
package sos.canvas;

public class CanvasManager {
	public int deltaWidth;
	public int deltaHeight;

	private int width;
	private int height;

	public void resized(int width, int height) {
		deltaWidth = width / 2 - this.width / 2;
		deltaHeight = height / 2 - this.height / 2;
		this.width = width;
		this.height = height;
	}
}
