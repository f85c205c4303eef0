/*
 * Subclasses build a T from an integer type code; setAbstraction stores one.
 */
package sos.design;

public abstract class AbstractFactory<T> {
	protected T abstraction; 
	protected void setAbstraction(T value){abstraction = value;};
	
	abstract public T create(int type);
}
