/*
 * A single action with no arguments or result, run through execute.
 */
package sos.designPattern.command;

public interface ICommand {
	abstract public void execute();
}
