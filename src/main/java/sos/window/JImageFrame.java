/*
 * Frame that shows one image on a JObjectCanvas in the centre of its content pane. Its mouse
 * listener hands presses, drags, clicks and wheel turns to the canvas, which zooms and pans, and
 * repaints it.
 */
package sos.window;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JFrame;

import sos.canvas.JObjectCanvas;

public class JImageFrame extends JFrame
{
	protected JObjectCanvas canvas = new JObjectCanvas();

	public JImageFrame()
	{
		getContentPane().add(canvas, BorderLayout.CENTER);
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				canvas.mousePressed(evt);
				canvas.repaint();
			}
			public void mouseDragged(MouseEvent evt) {
				canvas.mouseDragged(evt);
				canvas.repaint();
			}
			public void mouseClicked(MouseEvent evt) {
				canvas.mouseClicked(evt);
				canvas.repaint();
			}
			public void mouseWheelMoved(MouseWheelEvent evt) {
				canvas.mouseWheelMoved(evt);
				canvas.repaint();
			}
		};
		canvas.addMouseListener(mouse);
		canvas.addMouseMotionListener(mouse);
		canvas.addMouseWheelListener(mouse);
	}

	public void setImage(Image img)
	{
		// The canvas takes the image's size first, so the image is centred in a canvas that fits it.
		canvas.setSize(img.getWidth(null), img.getHeight(null));
		pack();
		canvas.setImage(img);
		canvas.repaint();
	}
}
