/*
 * Something that accepts ICommand objects through addCommand.
 */
package sos.designPattern.command;

public interface IInvoker {
	public void addCommand(ICommand command);
}
