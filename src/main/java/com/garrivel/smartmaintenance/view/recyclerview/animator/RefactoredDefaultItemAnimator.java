package com.garrivel.smartmaintenance.view.recyclerview.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the expandable member list: the default add, remove, move and change
 * animations.
 */
public class RefactoredDefaultItemAnimator extends DefaultItemAnimator {
}
