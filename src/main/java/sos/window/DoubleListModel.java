/*
 * Holds two Swing list models, a preset list of candidates and a selection list, and moves items
 * between them. selectFromPreset copies preset entries into the selection unless they are already
 * there, removeSelection drops them, and the switch methods reorder the selection in place. The
 * getters hand out the live models, so a JList bound to them follows every change. Items are
 * stored untyped and cast back to T on read.
 */
package sos.window;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

public class DoubleListModel <T>
{
	private DefaultListModel	modelPreset;	// list model: preset(input data)
	private DefaultListModel	modelSelection;	// list model: selected

	public DoubleListModel()
	{
		this(null,null);
	}
	
	public DoubleListModel( DefaultListModel presetList , DefaultListModel selectedList )
	{
		// A null argument is replaced by a new empty model.
		if( presetList == null ) modelPreset = new DefaultListModel();
		else modelPreset = presetList;
		
		if( selectedList == null ) modelSelection = new DefaultListModel();
		else modelSelection = selectedList;
	}

	public ListModel getModelPreset()
	{
		return modelPreset;
	}

	public ListModel getModelSelection()
	{
		return modelSelection;
	}
	
	public void setModelPreset(DefaultListModel model)
	{
		modelPreset = model;
	}
	
	public void setModelSelection(DefaultListModel model)
	{
		modelSelection = model;
	}

	public Object[] getSelectionArray()
	{
		return modelSelection.toArray();
	}
	
	public T getSelectionItem( int index )
	{
		return (T)modelSelection.getElementAt(index);
	}

	public T getPresetItem( int index )
	{
		return (T)modelPreset.getElementAt(index);
	}
	
	public void setElements(Vector<T> items)
	{
		// Appends to the existing preset entries rather than replacing them.
		for( int i=0 ; i < items.size() ; i++ ){
			modelPreset.addElement( items.get(i) );
		}
	}
	
	public void addToPreset( T item )
	{
		modelPreset.addElement( item );
	}

	public int getSizeSelection()
	{
		return modelSelection.getSize();
	}

	void switchWithPostElement(int index)
	{
		// The last index has no successor and is left alone.
		if (index < modelSelection.getSize() - 1)
			switchElement(index, 1);
	}

	void switchWithPreElement(int index)
	{
		if (index > 0)
			switchElement(index, -1);
	}

	private void switchElement(int index, int increment)
	{
		int newIndex = index + increment;
		Object objBackup;

		objBackup = modelSelection.getElementAt(newIndex);
		modelSelection.set(newIndex, modelSelection.getElementAt(index));
		modelSelection.set(index, objBackup);
	}

	public void selectFromPreset(int[] indices)
	{
		for( int i=0 ; i < indices.length ; i++ ){
			selectFromPreset( indices[i] );
		}
	}
	
	public void selectFromPreset(int index)
	{
		Object element = modelPreset.getElementAt( index );
		// Duplicates are found with contains, that is by equals, not by identity.
		if( modelSelection.contains( element ) ) return;	// すでに追加されなら追加しない
		modelSelection.addElement( element );
	}

	public void removeSelection(int index)
	{
		modelSelection.removeElementAt(index);
	}
}
