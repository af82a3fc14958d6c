/*
 * Entry point a caller uses to request experience data with an ExperienceRequestBean.
 */
package experience;

import com.garrivel.smartmaintenance.bean.request.ExperienceRequestBean;

public interface ExperienceListener {
    void loadExperience(ExperienceRequestBean bean);
}
