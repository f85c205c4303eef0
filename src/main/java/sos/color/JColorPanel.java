/*
 * Shows one row per color of a ColorPanelModel, each a gray label in column 0 and a JCanvasColor
 * in column 1 of a grid-bag layout. It observes the model's count: a non-null notice adds a row
 * bound to the new ColorModel, null removes the last row, and the enclosing window is repacked.
 * Rows follow model order, so row i edits model i.
 */
package sos.color;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import sos.designPattern.observer.IObserver;

/**
 *
 * This class display a panel with a number of color canvases.
 *
 *
 */
public class JColorPanel extends JPanel implements IObserver<ColorModel> {

	/**
	 * Child order mirrors this list: row i's canvas sits at child index 2i and its label at 2i+1.
	 */
	private ArrayList<JCanvasColor> listCanvas = new ArrayList<JCanvasColor>();
	private ColorPanelModel model;
	private boolean isChoosable = false;
	private String labelBase;
	private String strName;


	/** Creates new form JColorPanel. */
	public JColorPanel() {
		initComponents();
	}

	public void setStrName(String arg) {
		strName = arg;
	}

	public String toString() {
		return strName;
	}

	public ColorPanelModel getModel() {
		return this.model;
	}

	/**
	 * Call before setModel, which builds rows at once using these settings.
	 */
	public void init(boolean choosable, String arg) {
		isChoosable = choosable;
		labelBase = arg;
	}

	public void setModel(ColorPanelModel aModel) {
		model = aModel;
		model.addObserver(this);
		synchronizeCanvasToModel();
	}

	private void synchronizeCanvasToModel() {
		int n = model.getColorNumber();
		int oldN = listCanvas.size();
		// Rows kept from an earlier model are bound to this model's colors and repainted; then rows
		// are added for models oldN through n-1 or trimmed from the end.
		for (int i = 0; i < Math.min(oldN, n); i++)
			listCanvas.get(i).setModel(model.get(i));
		repaint();
		if (oldN == n)
			return;
		if (oldN < n)
			addCanvases(oldN, n);
		else
			removeCanvases(oldN - n);
		this.pack();
	}

	private void removeCanvases(int diff) {
		for (int i = 0; i < diff; i++) {
			removeCanvas(listCanvas.size() - 1);
		}
	}

	private void addCanvases(int start, int end) {
		for (int i = start; i < end; i++) {
			addCanvas(model.get(i));
		}
	}

	public int getColorNumber() {
		return listCanvas.size();
	}

	public void addCanvas() {
		// The model announces the new color to this panel, whose update adds the row.
		model.add();
	}

	protected void addCanvas(ColorModel colorModel) {
		JCanvasColor canvasColor = createCanvasAndLabel();
		canvasColor.setModel(colorModel);
	}

	private JCanvasColor createCanvasAndLabel() {
		JCanvasColor canvasColor = createCanvas();

		// The canvas is added before its label, which removeCanvas relies on when it deletes two
		// children at index*2.
		add(canvasColor, getCanvasConstraints());
		JLabel label = new JLabel(canvasColor.getLabel() + ": ");
		label.setForeground(new Color(102, 102, 102));
		add(label, getLabelConstraints());
		return canvasColor;
	}

	private JCanvasColor createCanvas() {
		JCanvasColor canvas = new JCanvasColor();
		canvas.setColorChoosable(isChoosable);
		String label =
			labelBase + new Integer(listCanvas.size() + 1).toString();
		canvas.setLabel(label);
		listCanvas.add(canvas);
		return canvas;
	}

	private GridBagConstraints getCanvasConstraints() {
		GridBagConstraints canvasConst = new GridBagConstraints();
		canvasConst.gridx = 1;
		canvasConst.gridy = GridBagConstraints.RELATIVE;
		return canvasConst;
	}

	private GridBagConstraints getLabelConstraints() {
		GridBagConstraints labelConst = new GridBagConstraints();
		labelConst.gridx = 0;
		labelConst.gridy = GridBagConstraints.RELATIVE;
		labelConst.anchor = GridBagConstraints.EAST;
		labelConst.insets = new Insets(0, 0, 3, 5);
		return labelConst;
	}

	public void removeCanvas(int index) {
		// Once the canvas at index*2 is removed, its label shifts down to that same index, so the
		// same call runs twice.
		remove(index * 2);
		remove(index * 2);
		listCanvas.remove(index);		
	}

	public int[] getColorInt() {
		int result[] = new int[model.getColorNumber()];
		for(int i=0; i<result.length; i++) {
			result[i] = model.getColorInt(i);
		}
		return result;
	}

	public void setColorInt(int[] data) {
		if (model != null) {
			// Resizing the model announces each added or removed color to its observers, this
			// panel among them, so the rows follow before the colors are written.
			model.setColorNumber(data.length);
			for (int i = 0; i < data.length; i++) {
				model.updateColor(i, new Color(data[i]));
			}
		}
	}

	public String getColorString(String separator) {
		StringBuilder builder = new StringBuilder();
		// Index 0 is read before the loop, so at least one color is needed; three colors joined
		// with ", " give "(r,g,b), (r,g,b), (r,g,b)".
		builder.append(model.getColorString(0));
		for(int i=1; i<listCanvas.size(); i++) {
			builder.append(separator);
			builder.append(model.getColorString(i));
		}
		return builder.toString();
	}

	private void pack() {
		Window window = SwingUtilities.getWindowAncestor(this);
		// the panel may not be placed in a window yet
		if (window != null)
			window.pack();
	}

	public void update(ColorModel arg) {
		if (arg == null)
			removeCanvas(listCanvas.size() - 1);
		else
			addCanvas(arg);
		this.pack();
	}

	private void initComponents() {
		setLayout(new GridBagLayout());
	}
}
