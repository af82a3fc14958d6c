package app.shared.core.mvp.selectmember;

import java.util.HashMap;

public interface MemberListPresenter {

    /**
     * Loads the members that can be selected; the result goes to the view.
     */
    void requestMembers(HashMap<String, String> params);
}
