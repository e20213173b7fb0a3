/*
 * Holds a value that value() hands out once. After that the holder keeps no reference to it, and
 * any further call throws. Java serialization is blocked: writeExternal and readExternal always
 * throw, as does the public no-argument constructor that Externalizable requires. Instances are
 * therefore built through from.
 */
package com.dravanix.domain.commons.model;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This class is a safe holder for sensitive values that should be consumed just once.
 *
 * @param <T> the type of the sensitive value.
 */

public class SensitiveOnce<T> implements Externalizable {
    /**
     * Transient, and is set to null after the first read so the holder stops referencing the
     * value.
     */
    private transient T value;
    private Boolean consumed = false;

    private SensitiveOnce(T validatedValue){
        this.value = validatedValue;
    }

    public SensitiveOnce() {
        throw new UnsupportedOperationException("Default constructor is not allowed!");
    }

    /**
     * synchronized makes the check and the reset one atomic step, so two threads cannot both
     * receive the value.
     */
    public synchronized T value() {
        if (Boolean.TRUE.equals(consumed)) {
            throw new RuntimeException ("Sensitive Value has already been consumed");
        }
        var temp = value;
        consumed = true;
        value = null;
        return temp;
    }

    @Override
    public String toString(){
        return getClass().getName() + " {value=*****}";
    }

    @Override
    public void writeExternal(ObjectOutput out) {
        deny();
    }

    @Override
    public void readExternal(ObjectInput in) {
        deny();
    }

    private static void deny() {
        throw new UnsupportedOperationException("Serialization of Sensitive Value is not allowed!");
    }

    public static <T> SensitiveOnce<T> from(T validatedValue){
        return new SensitiveOnce<>(validatedValue);
    }
}
