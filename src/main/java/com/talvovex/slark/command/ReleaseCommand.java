package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.component.ActionList;

public class ReleaseCommand extends Command {

    private static ObjectPool<ReleaseCommand> pool;

    static {
        pool = PoolManager.register(new ObjectPool<ReleaseCommand>(2, new ReleaseCommandFactory()));
    }

    public ActionList.Action2 action;

    ReleaseCommand() {
        super(false);
    }

    /**
     * The action is owned by this command from here on. Dropping the command hands it back to its
     * pool through releaseResources.
     */
    public static ReleaseCommand obtain(ActionList.Action2 action) {
        ReleaseCommand obtained = pool.obtain();
        obtained.action = action;
        return obtained;
    }

    @Override
    protected void cleanBeforeFreeToPool() {
        super.cleanBeforeFreeToPool();
        this.action = null;
    }

    /**
     * Frees the held action when the command is dropped without running. A null action is skipped.
     */
    @Override
    public void releaseResources() {
        if (this.action != null) {
            this.action.freeToPool();
        }
    }

}
