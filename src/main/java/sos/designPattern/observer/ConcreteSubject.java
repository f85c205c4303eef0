/*
 * Keeps a set of observers and hands each value passed to inform to every registered observer's
 * update; registering the same observer twice has no effect.
 */
package sos.designPattern.observer;

import java.util.HashSet;

public class ConcreteSubject <T> {
	private HashSet<IObserver> observers = new HashSet<IObserver>();
	
	public void inform(T obj)
	{
		for (IObserver<T> obs : observers)
		{
			obs.update(obj);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void addObserver(IObserver<T> obj)
	{
		observers.add(obj);
	}
}
