/*
 * Displays an image through an ImageTransform and paints SOSGraphics overlays on top of it, in the
 * order they were added. setBounds passes each resize to CanvasManager, then shifts the transform
 * by the manager's size deltas. The mouse methods turn clicks, drags and wheel turns into zoom and
 * pan calls on that same transform. mousePressed records the anchor that mouseDragged measures
 * from.
 */
package sos.canvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;

import sos.graphics.SOSGraphics;
import sos.image.ImageTransform;

public class JObjectCanvas extends JPanel {

	protected CanvasManager manager;
	protected ImageTransform imageTransform;

	private ArrayList<SOSGraphics> graphicObjects;

	/**
	 * Last pointer position seen by mousePressed or mouseDragged; each drag pans from here, not
	 * from the press point.
	 */
	private int oldX;
	private int oldY;

	public JObjectCanvas() {
		manager = new CanvasManager();
		graphicObjects = new ArrayList<SOSGraphics>();
		imageTransform = new ImageTransform();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The image is painted first so the overlays drawn next appear above it.
		if (imageTransform.hasImage())
			imageTransform.drawImage(g);
		drawGraphicObjects(g);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// The manager must see the new size before its deltaWidth and deltaHeight are read below.
		manager.resized(width, height);
		if (imageTransform != null) {
			imageTransform.setDestSize(width, height);
			imageTransform.translateScreen(manager.deltaWidth, manager.deltaHeight);
		}
	}

	public void setSize(int x, int y) {
		super.setSize(x, y);
		setPreferredSize(new Dimension(x, y));
	}

	public int getGrahicsObjectsNumber() {
		return graphicObjects.size();
	}

	public SOSGraphics getGraphicObject(int index) {
		return graphicObjects.get(index);
	}

	public void addGraphicObject(SOSGraphics graphicComponent) {
		graphicObjects.add(graphicComponent);
	}

	protected void drawGraphicObjects(Graphics g) {
		if (graphicObjects.size() > 0) {
			for (int i = 0; i < graphicObjects.size(); i++) {
				SOSGraphics graph = graphicObjects.get(i);
				graph.draw(g);
			}
		}
	}

	public void removeGraphicObject(SOSGraphics graphicComponent) {
		graphicObjects.remove(graphicComponent);
	}

	public void clearGraphicObject() {
		graphicObjects.clear();
	}

	public void setImage(Image img) {
		// The transform is sized to the panel before it receives the image.
		imageTransform.setDestSize(getWidth(), getHeight());
		imageTransform.setImage(img);
	}

	/**
	 * Renders only the image, not the overlays; width and height must be positive, since
	 * BufferedImage rejects zero sizes.
	 */
	public BufferedImage getScreenImage() {
		BufferedImage img = new BufferedImage(
			getWidth(),
			getHeight(),
			BufferedImage.TYPE_INT_ARGB);
		imageTransform.drawImage(img.getGraphics());
		return img;
	}

	public void setImageTransform(ImageTransform imageTransform) {
		this.imageTransform = imageTransform;
	}

	public ImageTransform getImageTransform() {
		return imageTransform;
	}

	public void mouseClicked(MouseEvent evt) {
		int modifier = evt.getModifiers();
		double rate = 2.0;
		// Middle or right button zooms out by half; any other click doubles the scale about the
		// click point.
		if (((modifier & InputEvent.BUTTON2_MASK) != 0)
			|| ((modifier & InputEvent.BUTTON3_MASK) != 0)) {
			rate = 0.5;
		}
		getImageTransform().scaleImage(rate, evt.getX(), evt.getY());
	}

	public void mouseDragged(MouseEvent evt) {
		int x = evt.getX();
		int y = evt.getY();
		// Deltas come from the previous event, so pressing at (10,10) and dragging through (15,12)
		// to (20,12) pans by (5,2) then (5,0).
		int dx = x - oldX;
		int dy = y - oldY;
		oldX = x;
		oldY = y;
		getImageTransform().translateScreen(dx, dy);
	}

	public void mousePressed(MouseEvent evt) {
		oldX = evt.getX();
		oldY = evt.getY();
	}

	public void mouseWheelMoved(MouseWheelEvent evt) {
		// Each wheel notch changes the scale by 5%: a rotation of 1 gives 1.05, and -1 gives 0.95.
		double ratio = 1.0+ evt.getWheelRotation()*0.05;
		getImageTransform().scaleImage(ratio);
	}

	public void removeGraphicObject(int i) {
		graphicObjects.remove(i);
	}

}
