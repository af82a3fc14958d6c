/*
 * Declares an empty public class with only the implicit default constructor.
 */
package app.presenter;

public class EmptyApi {

}
