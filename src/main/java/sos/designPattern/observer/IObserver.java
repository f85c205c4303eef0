/*
 * Receives a value of type T each time a subject informs its observers.
 */
package sos.designPattern.observer;

public interface IObserver <T> {
	abstract public void update(T parameter);
}
