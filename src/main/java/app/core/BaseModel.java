/*
 * Abstract base that joins ModelSupport with ModelContract and adds no members.
 */
package app.core;

public abstract class BaseModel extends ModelSupport implements ModelContract {
}
