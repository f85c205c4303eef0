/*
 * Paints a small swatch of a ColorModel's color beside its "(r,g,b)" text and repaints whenever
 * that model reports a change. Pressing the mouse opens a color chooser when the panel is enabled
 * and choosable, and the chosen color is written back into the model.
 */
package sos.color;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JPanel;

import sos.designPattern.observer.IObserver;

/**
 * Color canvas using color chooser.
 * <br>
 */
public class JCanvasColor extends JPanel implements IObserver {

	private static final Color unenabledColor = new Color(156, 154, 156);

	private ColorModel colorModel;
	private boolean colorChoosable;
	private String label;

	public JCanvasColor() {
		setPreferredSize(new Dimension(100, 15));
		colorChoosable = true;
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				showJColorChooser();
			}
		});
	}

	public void setModel(ColorModel model) {
		colorModel = model;
		colorModel.addObserver(this);
	}

	public ColorModel getModel() {
		return colorModel;
	}

	private void showJColorChooser() {
		if (isEnabled() && colorChoosable) {
			Color newColor =
				JColorChooser.showDialog(
					this,
					"Choose color...",
					colorModel.getColor());
			// A cancelled dialog returns null, which ColorModel ignores, so the old color stays.
			colorModel.setColor(newColor);
		}
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// A model must be set before painting; a disabled panel draws its text and border in gray.
		if (isEnabled()) {
			g.setColor(Color.black);
		} else {
			g.setColor(unenabledColor);
		}
		// The text starts at x 20, right of the 14-pixel square whose top and left edges are drawn
		// next.
		g.drawString(colorModel.getColorString(),20,11);
		g.drawLine(0,0,14,0);
		g.drawLine(0,0,0,14);
		g.setColor(colorModel.getColor());
		g.fillRect(1,1,14,14);
	}

	public void setColorChoosable(boolean colorChoosable) {
		this.colorChoosable = colorChoosable;
	}
	public void update(Object arg) {
		repaint();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String aLabel) {
		label = aLabel;
	}

	/**
	 * Sets a new model.
	 */
	public void setModel() {
		setModel(new ColorModel());
	}

	/**
	 * Gets the color.
	 * 
	 * @return the color
	 */
	public Color getColor() {
		return colorModel.getColor();
	}

	/**
	 * Sets the color.
	 * 
	 * @param color the color
	 */
	public void setColor(Color color) {
		colorModel.setColor(color);
	}
}
