/*
 * Plain, unpooled timing component. Its constructor sets the duration and starts elapsed and ratio
 * at 0, done at false and state at 1.
 */
package com.talvovex.slark.component;

import com.artemis.Component;

public class TimedState extends Component {
	public float duration;
	public boolean done;
	public float ratio;
	public byte state;
	public float elapsed;

	public TimedState(float duration) {
		this.duration = duration;
		this.done = false;
		this.ratio = 0f;
		this.state = 1;
		this.elapsed = 0;
	}
}
