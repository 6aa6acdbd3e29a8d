/*
 * Holds the client's chosen perk in one static field; null means none selected.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.skills.ModPerks;

public class ActiveSkillManager {
    public static ModPerks selectedSkill = null;

    public static void setSelectedSkill(ModPerks perk) {
        selectedSkill = perk;
    }
}
