package eu.jalterel.lobby.internal.gadgets.buyable;

import com.google.gson.JsonObject;

import eu.jalterel.lobby.internal.gadgets.Gadget;
import eu.jalterel.stubeapi.StubeAPI;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;

import java.util.Map;

import org.bukkit.inventory.ItemFlag;

/**
 * This class represents a {@link Gadget} which can be bought for a specified amount of coins.
 *
 */
public class BuyableGadget extends Gadget {

    /**
     * The price of the {@link Gadget}.
     */
    private final int price;

    public int getPrice() {
        return this.price;
    }

    public BuyableGadget(JsonObject jsonObject) {
        // All item flags are added to the cover, so no extra item attributes are shown.
        super(jsonObject.get("name").getAsString(),
                ItemBuilder.deserialize(StubeAPI.GSON.fromJson(jsonObject.get("cover"), Map.class)).addItemFlag(ItemFlag.values()).build());

        this.price = jsonObject.get("price").getAsInt();
    }

    public BuyableGadget(Gadget gadget, int price) {
        // The given gadget's cover is reused as it is, not copied.
        super(gadget.getName(), gadget.getCover());
        this.price = price;
    }
}
