/*
 * Keeps an ordered list of ColorModels and reads or writes their colors by index or in bulk. Each
 * change in the number of colors is announced on colorNumberStation: the new model on add, null on
 * remove. As an observer itself, it can mirror another source's count, adding a color on a
 * non-null notice and dropping the last one on null.
 */
package sos.color;

import java.awt.Color;
import java.util.ArrayList;

import sos.designPattern.observer.ConcreteSubject;
import sos.designPattern.observer.IObserver;

public class ColorPanelModel implements IObserver<ColorModel> {

	private ArrayList<ColorModel> listColorModel = new ArrayList<ColorModel>();
	private String name;
	/**
	 * Informed by add and remove, whether or not anything observes it yet.
	 */
	private ConcreteSubject<ColorModel> colorNumberStation = new ConcreteSubject<ColorModel>();

	public ColorPanelModel() {
	}
	
	public ColorPanelModel(String arg) {
		name = arg;
	}

	@Override
	public String toString() {
		return name;
	}

	public void clearColor() {
		for (int i = 0; i < listColorModel.size(); i++) {
			listColorModel.get(i).setColor(Color.black);
		}
	}

	public void updateColor(int index, Color color) {
		listColorModel.get(index).setColor(color);
	}

	public void updateColor(int index, int data[]) {
		listColorModel.get(index).setColor(data);
	}

	/**
	 * Only the shorter of the two lengths is applied; extra rows or extra models are left alone.
	 */
	public void updateColor(int data[][]) {
		int n = Math.min(data.length, listColorModel.size());
		for (int i = 0; i < n; i++)
			listColorModel.get(i).setColor(data[i]);
	}
	
	public void updateColor(int dataInt[]) {
		// Unlike the int[][] and Color[] versions, this does not clamp, so dataInt may not be
		// longer than the list.
		for (int i = 0; i < dataInt.length; i++) {
			listColorModel.get(i).setColor(dataInt[i]);
		}
	}

	public Color getColor(int index) {
		return listColorModel.get(index).getColor();
	}

	public Color[] getColor() {
		Color result[] = new Color[listColorModel.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = getColor(i);
		}
		return result;
	}

	public int getColorInt(int index) {
		return getColor(index).getRGB();
	}

	public int[] getColorInt() {
		int values[] = new int[listColorModel.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = getColorInt(i);
		}
		return values;
	}

	public int[] getColorArray(int index) {
		return listColorModel.get(index).getColorArray();
	}

	public int[][] getColorArray() {
		// Rows are the models' own RGB arrays, not copies.
		int[][] data = new int[listColorModel.size()][];

		for (int i = 0; i < listColorModel.size(); i++) {
			data[i] = getColorArray(i);
		}

		return data;
	}

	public String getColorString(int index) {
		return listColorModel.get(index).getColorString();
	}

	protected void remove(int index) {
		// An index at or past the end is ignored without any notice.
		if (index < listColorModel.size()) {
			listColorModel.remove(index);
			colorNumberStation.inform(null);
		}
	}

	protected ColorModel add() {
		ColorModel model = new ColorModel();
		listColorModel.add(model);
		colorNumberStation.inform(model);
		return model;
	}

	protected ColorModel get(int index) {
		return listColorModel.get(index);
	}
	
	public int getColorNumber() {
		return listColorModel.size();
	}

	public void setColorNumber(int n) {
		int oldN = listColorModel.size();
		if (oldN == n)
			return;
		int diff = n - oldN;
		if (diff > 0) {
			for (int i = 0; i < diff; i++) {
				add();
			}
		} else {
			// Each pass removes at index n, so the tail goes: shrinking from 5 to 3 removes the
			// original elements 3 and then 4.
			for (int i = diff; i < 0; i++) {
				remove(n);
			}
		}
	}

	public void setName(String string) {
		name = string;
	}

	public void updateColor(Color[] color) {
		int n = Math.min(color.length, listColorModel.size());
		for (int i = 0; i < n; i++)
			listColorModel.get(i).setColor(color[i].getRGB());
	}

	public void addObserver(IObserver<ColorModel> obj) {
		colorNumberStation.addObserver(obj);
	}

	public void update(ColorModel arg) {
		// The argument's content is unused; only null versus non-null decides whether a color is
		// removed or added.
		if (arg == null)
			remove(listColorModel.size() - 1);
		else
			add();
	}
}
