/*
 * Places a fixed text label in the center of a border layout with a color swatch canvas below it;
 * neither child can be reached from outside.
 */
package sos.color;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class JLabeledColorCanvas extends JPanel {

	private JCanvasColor jCanvasColor;
	private JLabel jLabel1;

	public JLabeledColorCanvas() {
		initComponents();
	}
	private void initComponents() {
		jLabel1 = new JLabel();
		jCanvasColor = new JCanvasColor();
		jCanvasColor.setModel(new ColorModel());

		setLayout(new BorderLayout());

		jLabel1.setText("jLabel1");
		add(jLabel1, BorderLayout.CENTER);

		add(jCanvasColor, BorderLayout.SOUTH);
	}
}
