/*
 * Defines a plain item whose only behavior is its tooltip. The first line is translated. The
 * second line joins a translated prefix, the literal /royal shop text in its own formatting, and a
 * translated suffix.
 */
package com.example.feudalrights.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class RoyalTokenItem extends class_1792 {
    public RoyalTokenItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip,
            class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.royal_token.line1")
                .method_27692(class_124.field_1065));
        // The command text is a literal rather than a translation key, so it reads the same in
        // every language and must be edited here if the command name changes.
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.royal_token.line2")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("/royal shop").method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43471("tooltip.feudalrights.royal_token.line3")
                        .method_27692(class_124.field_1080)));
    }
}
