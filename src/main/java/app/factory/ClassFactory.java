/*
 * Declares one factory method that takes a Class and an ObjectEncoder and returns a ClassFactory.
 */
package app.factory;

import com.google.firebase.encoders.ObjectEncoder;

public interface ClassFactory {
    ClassFactory create(Class value, ObjectEncoder decorated);
}
