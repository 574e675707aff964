/*
 * Closes the step's highlight popup when queued as its auto-close action.
 */
package com.talvovex.slark.common;

class CloseStepTask implements Runnable {
    final StepRunner runner;

    CloseStepTask(StepRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.step.highlight.close();
    }
}
