/*
 * Empty holder class; declares no constants, fields or methods.
 */
package e.b.a.misc;

public class AppConstants {}
