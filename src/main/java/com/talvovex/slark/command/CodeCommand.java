/*
 * Abstract non-persistent command whose subclasses supply their work in execute. If it is dropped
 * before running, releaseResources only logs a warning that names the concrete subclass.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;

public abstract class CodeCommand extends Command {

	public CodeCommand() {
		super(false);
	}

	public abstract void execute();

	@Override
	public void releaseResources() {
		Log2.warning(StringFormat.concat(
				"Code command (", this.getClass().getName(),
				" add to animation pending will not be executed because entity is removed/deleted"));
	}
}
