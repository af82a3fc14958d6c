package com.app.core.model;

import app.presenter.BaseMapLoaderThree;

/**
 * Revokes a repair application (repair/revoke): the same request as BaseMapLoaderThree, under the
 * name the second repair record search screen uses.
 */
public class RepairCancelLoader extends BaseMapLoaderThree {

    public interface Callback extends BaseMapLoaderThreeCallback {
    }
}
