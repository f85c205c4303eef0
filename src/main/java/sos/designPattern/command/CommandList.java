/*
 * Collects commands in a hash set and runs each on execute; an equal command added twice runs
 * once, and run order is unspecified.
 */
package sos.designPattern.command;

import java.util.HashSet;

public class CommandList {
	private HashSet<ICommand> list = new HashSet<ICommand>();
	
	public void add(ICommand command)
	{
		list.add(command);
	}
	
	public void execute()
	{
		for (ICommand command : list)
		{
			command.execute();
		}
	}
}
