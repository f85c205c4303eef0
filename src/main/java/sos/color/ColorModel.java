/*
 * Holds one color both as a Color and as a three-element RGB array, keeping the two in step, and
 * informs its observers with a null argument after every change.
 */
package sos.color;

import java.awt.Color;

import sos.designPattern.observer.ConcreteSubject;
import sos.designPattern.observer.IObserver;

public class ColorModel {

	private Color color = new Color(0, 0, 0);
	/**
	 * getColorArray returns this array directly, and setColor(int[]) adopts the caller's array, so
	 * it may be shared.
	 */
	private int[] RGB = new int[3];
	private ConcreteSubject colorChangedStation;

	public ColorModel() {
		colorChangedStation = new ConcreteSubject();
	}

	public Color getColor() {
		return color;
	}

	public int[] getColorArray() {
		return RGB;
	}

	public int getColorInt() {
		return color.getRGB();
	}

	public void setColor(int[] data) {
		if (data != null) {
			// Needs at least three elements, each 0 to 255, or the Color constructor throws.
			RGB = data;
			color = new Color(RGB[0], RGB[1], RGB[2]);
			colorChangedStation.inform(null);
		}
	}

	public void setColor(int data) {
		// Alpha bits are ignored: 0xFF8000 gives red 255, green 128, blue 0.
		color = new Color(data);
		setRGB();
	}

	public void setColor(Color aColor) {
		if (aColor != null) {
			color = aColor;
			setRGB();
		}
	}

	private void setRGB() {
		RGB[0] = color.getRed();
		RGB[1] = color.getGreen();
		RGB[2] = color.getBlue();
		colorChangedStation.inform(null);
	}

	public String getColorString() {
		return new StringBuilder("(")
			.append(RGB[0])
			.append(",")
			.append(RGB[1])
			.append(",")
			.append(RGB[2])
			.append(")")
			.toString();		
	}

	public void addObserver(IObserver observer) {
		colorChangedStation.addObserver(observer);
	}

}
