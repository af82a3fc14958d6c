package com.app.core.model;

import app.presenter.BaseMapLoaderOne;

/**
 * Deletes a repair application (repair/delete): the same request as BaseMapLoaderOne, under the
 * name the second repair record search screen uses.
 */
public class RepairDeleteLoader extends BaseMapLoaderOne {

    public interface Callback extends BaseMapLoaderOneCallback {
    }
}
