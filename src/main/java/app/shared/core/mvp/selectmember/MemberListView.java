/*
 * Receives the outcome of a member list load from the presenter.
 */
package app.shared.core.mvp.selectmember;

public interface MemberListView {

    <T> void onLoadSuccess(T bean);

    <T> void onLoadError(T bean);
}
