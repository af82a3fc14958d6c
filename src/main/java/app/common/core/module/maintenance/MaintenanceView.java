package app.common.core.module.maintenance;

/**
 * The maintenance list view under the name the maintenance approval history screen implements;
 * the same view as app.maintenance.MaintenanceView, which MaintenancePresenter reports to.
 */
public interface MaintenanceView extends app.maintenance.MaintenanceView {
}
