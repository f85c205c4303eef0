/*
 * Lets an observer of values of type T register with a subject.
 */
package sos.designPattern.observer;

public interface ISubject<T> {
	public void addObserver(IObserver<T> object);
}
