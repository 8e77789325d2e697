/*
 * Empty marker interface with a type parameter and no members of its own.
 */
package app.news.model;

public interface Presenter<T> {

}
