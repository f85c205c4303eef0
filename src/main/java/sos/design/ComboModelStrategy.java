/*
 * Swing combo box model that adds elements of type E and returns the current selection cast to E.
 */
package sos.design;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class ComboModelStrategy <E> extends DefaultComboBoxModel implements ComboBoxModel {		
	public void add(E object){
		super.addElement(object);
	}

	@SuppressWarnings("unchecked")
	public E getSelected() {
		return (E)super.getSelectedItem();
	}
}
