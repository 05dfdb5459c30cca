package app.pip;

// Polls the picture-in-picture state and reports changes to the controller.
public final class StatePollTask implements Runnable {
    public final PipController controller;

    public StatePollTask(PipController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        var pipState = controller.isInPipMode();
        // Notifies only on a change, so repeated polls in the same mode send nothing.
        if (pipState != controller.lastPipState) {
            controller.lastPipState = pipState;
            controller.notifyState(pipState ? PipState.Started : PipState.Stopped);
        }

        // Reschedules itself every pollInterval milliseconds, or 100 when that is unset; reset
        // removes the pending run.
        controller.handler.postDelayed(this, controller.params.pollInterval != null ? (int) controller.params.pollInterval : 100);
    }
}
