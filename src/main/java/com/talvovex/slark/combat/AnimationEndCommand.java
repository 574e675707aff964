/*
 * Command that, when run, sets the shared StepTimer's step to 3, which makes AnimationSystem2
 * start the exit on its next pass.
 */
package com.talvovex.slark.combat;

import com.talvovex.slark.command.CodeCommand;
import com.talvovex.slark.component.StepTimer;

class AnimationEndCommand extends CodeCommand {

  final AnimationSystem2 owner;
  private final StepTimer state;

  AnimationEndCommand(AnimationSystem2 owner, StepTimer state) {
    super();
    this.owner = owner;
    this.state = state;
  }

  @Override
  public void execute() {
    this.state.step = 3;
  }

}
