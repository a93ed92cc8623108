package app.core;

/**
 * Has no members. A subclass gains only this type.
 */
public abstract class ReservedBase {
}
