package app.base.common.core.device;

import android.content.Context;

import app.core.device.CustomizePresenter;
import app.core.device.CustomizeQuery;
import app.core.device.CustomizeView;

/**
 * The customize presenter under the name the second repair approval screen creates it by.
 */
public class CustomizePresenterImpl extends CustomizePresenter
{
    public CustomizePresenterImpl(Context mCtx, CustomizeView v, CustomizeQuery q)
    {
        super(mCtx, v, q);
    }
}
