/*
 * Shows a preacher's invitation to a named religion and answers it. The three constructor values
 * are only displayed: the preacher's UUID is looked up in the client's world on each draw for a
 * name, and the direction's constant name is mapped to its display name. Accept sends an empty
 * AcceptReligionPayload, plays a sound and closes; decline closes without sending.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.religion.ReligionManager;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * A preacher's invitation. Accept sends the request that takes up the invite the server
 * recorded; decline only closes.
 */
public class ReligionPromptScreen extends class_437 {
    private static final int WIDTH = 240;
    private static final int HEIGHT = 110;

    private final String religionName;
    private final String directionName;
    private final UUID preacherUuid;

    public ReligionPromptScreen(String religionName, String directionName, UUID preacherUuid) {
        super(class_2561.method_43471("gui.feudalrights.religion.prompt.title"));
        this.religionName = religionName;
        this.directionName = directionName;
        this.preacherUuid = preacherUuid;
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;
        // The two 90 px buttons leave 20 px at each side of the 240 px window: x + 20 to 110 and x
        // + 130 to 220.
        this.method_37063(new FeudalTheme.Button(x + 20, y + 80, 90, 20, class_2561.method_43471("gui.feudalrights.religion.prompt.accept"), b -> {
            // The payload carries no religion or preacher, so the fields of this screen play no
            // part in what gets accepted.
            ClientPlayNetworking.send(new ModNetworking.AcceptReligionPayload());
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
            this.method_25419();
        }));
        this.method_37063(new FeudalTheme.Button(x + 130, y + 80, 90, 20, class_2561.method_43471("gui.feudalrights.religion.prompt.decline"), b -> this.method_25419()));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;
        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, y + 12, 0xFFFFD700);

        // The preacher is named only while they are in the client's world.
        class_1657 preacher = this.field_22787.field_1687 == null ? null : this.field_22787.field_1687.method_18470(preacherUuid);
        // Resolved on every draw, so a preacher who enters the world while the screen is open is
        // named from then on.
        String preacherName = preacher != null ? preacher.method_5477().getString() : "?";
        // directionName is a ReligionDirection constant name; unknown names are shown as they are.
        String direction = directionName;
        for (ReligionManager.ReligionDirection dir : ReligionManager.ReligionDirection.values()) {
            // Constant names are distinct, so at most one matches; the loop still runs to the end
            // without breaking.
            if (dir.name().equals(directionName)) direction = dir.displayName;
        }
        // The text is laid out within WIDTH - 20 = 220 px, starting 10 px inside the window's left
        // edge.
        context.method_51440(this.field_22793, class_2561.method_43469("gui.feudalrights.religion.prompt.invite", preacherName, religionName, direction),
                x + 10, y + 32, WIDTH - 20, 0xFFE0D6C8);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
