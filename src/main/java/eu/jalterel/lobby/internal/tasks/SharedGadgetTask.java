/*
 * Calls SharedGadgetHandler.change each time the task fires; its timing comes from the arguments
 * 0, 6000 and true given to AbstractTask.
 */
package eu.jalterel.lobby.internal.tasks;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.gadgets.shared.SharedGadgetHandler;
import eu.jalterel.stubeapi.bukkit.utils.AbstractTask;

public class SharedGadgetTask extends AbstractTask {

    public SharedGadgetTask() {
        super(Lobby.getPlugin(), 0, 6000, true);
    }

    @Override
    public void run() {
        SharedGadgetHandler.change();
    }

}
