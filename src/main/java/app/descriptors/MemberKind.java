/*
 * Lists four member kinds: a function, a property, and a property's getter and setter.
 */
package app.descriptors;

public enum MemberKind {
    FUNCTION,
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER
}
