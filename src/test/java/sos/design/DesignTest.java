/*
 * Runs four design-package helpers against one shared log list: a CommandList runs each added
 * command on execute, a ConcreteSubject passes an informed value to its observers, a
 * ComboModelStrategy keeps a selection, and an AbstractFactory subclass builds values from a
 * stored abstraction.
 */
package sos.design;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import sos.designPattern.command.CommandList;
import sos.designPattern.observer.ConcreteSubject;

public class DesignTest {

	/** A caller's factory: type 0 hands out the abstraction, others a new string. */
	private static class NameFactory extends AbstractFactory<String> {
		NameFactory() {
			// The stored value is what create hands back through the inherited abstraction field.
			setAbstraction("base");
		}

		public String create(int type) {
			return type == 0 ? abstraction : "made " + type;
		}
	}

	@Test
	public void helpersRunCommandsInformObserversAndKeepTheSelection() {
		List<String> log = new ArrayList<String>();
		CommandList commands = new CommandList();
		commands.add(() -> log.add("run"));
		commands.add(() -> log.add("run"));
		commands.execute();
		assertEquals(2, log.size());

		ConcreteSubject<String> subject = new ConcreteSubject<String>();
		subject.addObserver(log::add);
		subject.inform("told");
		// The value is at index 2 because the two command entries come first.
		assertEquals("told", log.get(2));

		ComboModelStrategy<Integer> combo = new ComboModelStrategy<Integer>();
		combo.add(4);
		combo.add(9);
		// The first added item is selected without any call to setSelectedItem.
		assertEquals(Integer.valueOf(4), combo.getSelected());
		combo.setSelectedItem(9);
		assertEquals(Integer.valueOf(9), combo.getSelected());

		NameFactory factory = new NameFactory();
		assertEquals("base", factory.create(0));
		assertEquals("made 2", factory.create(2));
	}
}
