package app.zalrelor.ui2;

import com.google.firebase.encoders.annotations.ExtraProperty;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The field-number property of the logging encoders' field descriptors (what the protobuf
 * encoder reads to number a field).
 */
@ExtraProperty
@Retention(RetentionPolicy.RUNTIME)
public @interface Event {
    int tag();
}
