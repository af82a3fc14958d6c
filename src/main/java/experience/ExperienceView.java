/*
 * View contract in which showExperience takes results and onFail comes from Callback2.
 */
package experience;

import app.callback.Callback2;

public interface ExperienceView extends Callback2<Object> {
    <T> void showExperience(T t);
}
