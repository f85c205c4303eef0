/*
 * Gives out the objects an implementer holds as selected, as an array.
 */
package sos.window;

/**
 * リスト選択するable
 * 
 */
public interface Listable
{

	public Object[] getSelectedObjects();
}
