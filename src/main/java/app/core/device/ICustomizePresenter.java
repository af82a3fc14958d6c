package app.core.device;

/**
 * The customize trigger as the add-repair draft screen names it; CustomizePresenter implements it.
 */
public interface ICustomizePresenter extends CustomizeTrigger
{
}
