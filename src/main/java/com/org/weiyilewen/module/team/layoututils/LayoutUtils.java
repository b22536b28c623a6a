/*
 * Two-mode contract: onAdd returns the creator's member bean, and onEdit adjusts existing widgets.
 */
package com.org.weiyilewen.module.team.layoututils;

import com.org.weiyilewen.module.team.bean.CreateTeamBean;

public interface LayoutUtils {
    CreateTeamBean onAdd();
    void onEdit();
}
