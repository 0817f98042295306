/*
 * Checked exception that carries only a message.
 */
package com.hp.message.exception;

public class EnumException extends Exception{
    public EnumException(String message) {
        super(message);
    }
}
